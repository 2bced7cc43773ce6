/*
 * Lists the targets an inbox entry can open: a job by id, or an order id for details, active or
 * history.
 */
package ru.meltara.feature.inbox

/**
 * Sealed, so a when expression over it must cover all four cases.
 */
sealed interface InboxOpenAction {
    data class OpenJob(val jobId: String) : InboxOpenAction
    data class OpenOrderDetails(val orderId: String) : InboxOpenAction
    data class OpenActiveOrder(val orderId: String) : InboxOpenAction
    data class OpenHistoryOrder(val orderId: String) : InboxOpenAction
}
