/*
 * Chooses which reason codes the customer and the worker are offered, from the order status and
 * whether a worker is assigned. customerCancelReasons picks a set, and codesFor turns that set
 * into an ordered list. The two private status sets are shared by that picker and by the
 * canRejectDriver check. Every list ends with Other.
 */
package ru.meltara.domain.model

/**
 * Наборы причин отмены/отклонения по роли и фазе заказа.
 */
object CancelReasonSets {
    /**
     * Statuses from acceptance through the last delivery stages; with a worker assigned, any of
     * these selects AfterAssignment.
     */
    private val assignedActiveStatuses = setOf(
        ClientJobStatus.Accepted,
        ClientJobStatus.Arriving,
        ClientJobStatus.Arrived,
        ClientJobStatus.InProgress,
        ClientJobStatus.ArrivedAtDestination,
        ClientJobStatus.AwaitingRecipient,
    )

    /** Заказчик может отклонить исполнителя пока тот ещё едет (до arrived). */
    private val rejectDriverStatuses = setOf(
        ClientJobStatus.Accepted,
        ClientJobStatus.Arriving,
    )

    /**
     * Подбирает набор причин отмены по статусу и назначению.
     */
    fun customerCancelReasons(status: ClientJobStatus, workerAssigned: Boolean): CustomerCancelReasonSet {
        // Branch order matters because Accepted and Arriving sit in both sets: with a worker
        // assigned they give AfterAssignment, and RejectDriver only when workerAssigned is false.
        // Example: Arriving without a worker gives RejectDriver; Completed matches neither set and
        // gives BeforeAssignment.
        return when {
            workerAssigned && status in assignedActiveStatuses -> CustomerCancelReasonSet.AfterAssignment
            status in rejectDriverStatuses -> CustomerCancelReasonSet.RejectDriver
            else -> CustomerCancelReasonSet.BeforeAssignment
        }
    }

    /**
     * Возвращает список кодов для набора причин отмены заказчиком.
     */
    fun codesFor(set: CustomerCancelReasonSet): List<CancelReasonCode> = when (set) {
        CustomerCancelReasonSet.BeforeAssignment -> listOf(
            CancelReasonCode.ChangedMind,
            CancelReasonCode.FoundOtherOption,
            CancelReasonCode.NoLongerNeeded,
            CancelReasonCode.OrderingMistake,
            CancelReasonCode.Other,
        )
        CustomerCancelReasonSet.AfterAssignment -> listOf(
            CancelReasonCode.EtaTooLong,
            CancelReasonCode.ArrivalTimeUnsuitable,
            CancelReasonCode.FoundOtherExecutor,
            CancelReasonCode.ChangedMind,
            CancelReasonCode.NoLongerNeeded,
            CancelReasonCode.Other,
        )
        // Same as AfterAssignment without NoLongerNeeded.
        CustomerCancelReasonSet.RejectDriver -> listOf(
            CancelReasonCode.EtaTooLong,
            CancelReasonCode.ArrivalTimeUnsuitable,
            CancelReasonCode.FoundOtherExecutor,
            CancelReasonCode.ChangedMind,
            CancelReasonCode.Other,
        )
    }

    /**
     * Причины отклонения предложения исполнителем.
     */
    fun driverRejectReasons(): List<CancelReasonCode> = listOf(
        CancelReasonCode.TooBusy,
        CancelReasonCode.VehicleProblem,
        CancelReasonCode.CannotContactCustomer,
        CancelReasonCode.WrongAddress,
        CancelReasonCode.CannotComplete,
        CancelReasonCode.Other,
    )

    /**
     * Причины отмены заказа исполнителем.
     */
    fun driverCancelReasons(): List<CancelReasonCode> = listOf(
        CancelReasonCode.TooBusy,
        CancelReasonCode.VehicleProblem,
        CancelReasonCode.CannotContactCustomer,
        CancelReasonCode.WrongAddress,
        CancelReasonCode.CannotComplete,
        CancelReasonCode.Other,
    )

    /** Может ли заказчик отклонить назначенного исполнителя. */
    fun canRejectDriver(status: ClientJobStatus, workerId: String): Boolean {
        // A blank id means there is no worker to reject, so the result is false for any status.
        if (workerId.isBlank()) return false
        return status in rejectDriverStatuses
    }

    /** Может ли заказчик отменить заказ (любой статус, кроме completed/canceled). */
    fun canCancel(status: ClientJobStatus): Boolean {
        // Only the two terminal statuses are refused; a new set is built on each call.
        return status !in setOf(ClientJobStatus.Completed, ClientJobStatus.Canceled)
    }

}
