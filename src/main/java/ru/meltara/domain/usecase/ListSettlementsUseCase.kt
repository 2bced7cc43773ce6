/*
 * Returns full Settlement models from the settlement repository, unlike the place catalog's list
 * of name strings.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.Settlement
import ru.meltara.domain.repository.SettlementRepository

class ListSettlementsUseCase(private val repository: SettlementRepository) {
    suspend operator fun invoke(): Result<List<Settlement>> = repository.list()
}
