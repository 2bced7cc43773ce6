/*
 * Returns settlement names as plain strings from the place catalog repository, wrapped in Result.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.PlaceCatalogRepository

class ListPlaceSettlementsUseCase(private val repository: PlaceCatalogRepository) {
    suspend operator fun invoke(): Result<List<String>> = repository.listSettlements()
}
