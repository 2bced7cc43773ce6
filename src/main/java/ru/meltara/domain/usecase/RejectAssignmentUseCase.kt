/*
 * Passes an assignment rejection and its reason straight to ActiveOrderRepository and returns that
 * Result as is.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.repository.ActiveOrderRepository

class RejectAssignmentUseCase(
    private val repository: ActiveOrderRepository
) {
    /**
     * The note is optional, so callers may pass only the order id and reason code.
     */
    suspend operator fun invoke(
        orderId: String,
        reasonCode: CancelReasonCode,
        reasonNote: String = ""
    ): Result<ActiveOrder> = repository.rejectAssignment(orderId, reasonCode, reasonNote)
}
