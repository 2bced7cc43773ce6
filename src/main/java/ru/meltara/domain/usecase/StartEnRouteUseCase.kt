/*
 * Forwards an en-route start for one order to ActiveOrderRepository.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.repository.ActiveOrderRepository

// Тонкая обёртка над ActiveOrderRepository.
class StartEnRouteUseCase(private val repository: ActiveOrderRepository) {
    /**
     * Arguments pass through unchanged, and minutes is not range-checked here.
     */
    suspend operator fun invoke(orderId: String, minutes: Int): Result<ActiveOrder> =
        repository.startEnRoute(orderId, minutes)
}
