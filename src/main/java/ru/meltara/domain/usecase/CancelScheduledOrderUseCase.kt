/*
 * Cancels a scheduled driver order through the repository, passing the optional idempotency key
 * along unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.DriverOrder
import ru.meltara.domain.repository.DriverOrdersRepository

class CancelScheduledOrderUseCase(
    private val repository: DriverOrdersRepository,
) {
    suspend operator fun invoke(orderId: String, idempotencyKey: String? = null): Result<DriverOrder> =
        repository.cancelScheduled(orderId, idempotencyKey)
}
