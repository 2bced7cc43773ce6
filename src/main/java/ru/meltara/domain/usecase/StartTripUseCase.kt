/*
 * Starts the trip for one order through ActiveOrderRepository and returns the repository's Result
 * unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.repository.ActiveOrderRepository

class StartTripUseCase(private val repository: ActiveOrderRepository) {
    suspend operator fun invoke(orderId: String): Result<ActiveOrder> =
        repository.startTrip(orderId)
}
