/*
 * Rejects an available order's offer by id, returning the repository's Result unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.AvailableOrdersRepository

class RejectOfferUseCase(
    private val repository: AvailableOrdersRepository,
) {
    suspend operator fun invoke(orderId: String): Result<Unit> = repository.rejectOffer(orderId)
}
