/*
 * Combines the worker's shift status with the active-order stream into a nullable live-session
 * flow. Each new status cancels the previous order subscription through transformLatest. A missing
 * shift or any status other than Online or Busy yields null. Online or Busy yields sessions
 * carrying that status and the current live order, if any. The final distinctUntilChanged drops
 * consecutive equal values.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.model.WorkerShiftStatus
import ru.meltara.domain.repository.ActiveOrderRepository
import ru.meltara.domain.repository.WorkerShiftRepository

/** Поток, который одновременно зависит от онлайн-статуса и наличия активного заказа. */
class ObserveWorkerLiveSessionUseCase(
    private val shift: WorkerShiftRepository,
    private val orders: ActiveOrderRepository,
) {
    /**
     * Mapping to the status before distinctUntilChanged means shift updates that keep the same
     * status emit nothing and do not restart the order subscription.
     */
    operator fun invoke(): Flow<WorkerLiveSession?> = shift.observe()
        .map { it?.status }
        .distinctUntilChanged()
        .transformLatest { status ->
            if (status != WorkerShiftStatus.Online && status != WorkerShiftStatus.Busy) {
                // Not on shift: a single null signals that there is no live session
                emitAll(flowOf(null))
            } else {
                // onStart emits an order-less session right away, before the first order result
                // arrives. Failed results are skipped, so the last session stays in place, and an
                // order that is not live is shown as no order.
                emitAll(
                    orders.watchActive()
                        .filter { it.isSuccess }
                        .map { WorkerLiveSession(status, it.getOrNull()?.takeIf(ActiveOrder::isLive)) }
                        .onStart { emit(WorkerLiveSession(status, null)) },
                )
            }
        }
        .distinctUntilChanged()
}
