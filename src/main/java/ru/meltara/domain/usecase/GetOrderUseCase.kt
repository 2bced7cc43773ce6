/*
 * Fetches one available order offer by id; the Result may succeed with null, so callers must check
 * both cases.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.OrderOffer
import ru.meltara.domain.repository.AvailableOrdersRepository

class GetOrderUseCase(private val repository: AvailableOrdersRepository) {
    suspend operator fun invoke(orderId: String): Result<OrderOffer?> =
        repository.getOrder(orderId)
}
