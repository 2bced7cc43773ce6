/*
 * Completes an active order via the repository, forwarding an optional idempotency key and
 * returning the updated order.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.repository.ActiveOrderRepository

class CompleteOrderUseCase(
    private val repository: ActiveOrderRepository,
) {
    suspend operator fun invoke(orderId: String, idempotencyKey: String? = null): Result<ActiveOrder> =
        repository.complete(orderId, idempotencyKey)
}
