/*
 * Holds a check for whether an order is live and a value pairing the worker's shift status with an
 * optional order.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.model.OrderStatus
import ru.meltara.domain.model.WorkerShiftStatus

/**
 * Any status other than Completed, Canceled or Unspecified counts as live.
 */
fun ActiveOrder.isLive(): Boolean =
    status != OrderStatus.Completed &&
        status != OrderStatus.Canceled &&
        status != OrderStatus.Unspecified

/** Статус смены исполнителя и его текущий заказ. */
data class WorkerLiveSession(
    val status: WorkerShiftStatus,
    val order: ActiveOrder?,
)
