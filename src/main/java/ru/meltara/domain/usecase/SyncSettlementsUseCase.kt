/*
 * Asks the settlement repository to sync and returns its result list unchanged, with no extra
 * checks.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.Settlement
import ru.meltara.domain.repository.SettlementRepository

class SyncSettlementsUseCase(
    private val repository: SettlementRepository,
) {
    suspend operator fun invoke(): Result<List<Settlement>> = repository.sync()
}
