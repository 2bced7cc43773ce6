/*
 * Reports arrival at the destination for an order and returns the ActiveOrder the repository gives
 * back.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.repository.ActiveOrderRepository

class MarkArrivedAtDestinationUseCase(
    private val repository: ActiveOrderRepository,
) {
    suspend operator fun invoke(orderId: String): Result<ActiveOrder> =
        repository.markArrivedAtDestination(orderId)
}
