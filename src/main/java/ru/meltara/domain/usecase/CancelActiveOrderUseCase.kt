/*
 * Cancels an active order with a reason code and optional note, delegating entirely to the
 * repository.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.repository.ActiveOrderRepository

class CancelActiveOrderUseCase(
    private val repository: ActiveOrderRepository,
) {
    /**
     * An omitted note is sent as an empty string rather than null, and the repository's Result
     * carries the updated order.
     */
    suspend operator fun invoke(
        orderId: String,
        reasonCode: CancelReasonCode,
        reasonNote: String = "",
    ): Result<ActiveOrder> = repository.cancelActive(orderId, reasonCode, reasonNote)
}
