/*
 * Reports a no-show on an active order: the id, cancel reason code and cancelJob flag go unchanged
 * to the repository, which returns the order in a Result.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.repository.ActiveOrderRepository

class ReportNoShowUseCase(
    private val repository: ActiveOrderRepository,
) {
    suspend operator fun invoke(orderId: String, reasonCode: CancelReasonCode, cancelJob: Boolean): Result<ActiveOrder> =
        repository.reportNoShow(orderId, reasonCode, cancelJob)
}
