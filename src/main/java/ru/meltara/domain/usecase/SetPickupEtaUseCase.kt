/*
 * Sets the expected pickup time in minutes for an order by delegating to ActiveOrderRepository.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.repository.ActiveOrderRepository

/** Назначает ожидаемое время подачи (в минутах). */
class SetPickupEtaUseCase(private val repository: ActiveOrderRepository) {
    /**
     * Returns the repository's Result holding the updated ActiveOrder.
     */
    suspend operator fun invoke(orderId: String, minutes: Int): Result<ActiveOrder> =
        repository.setPickupEta(orderId, minutes)
}
