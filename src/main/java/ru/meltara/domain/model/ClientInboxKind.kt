/*
 * Lists the kinds of client inbox events, from driver acceptance to cancellation.
 */
package ru.meltara.domain.model

enum class ClientInboxKind {
    /** Водитель принял заказ. */
    DriverAccepted,
    DriverArriving,
    TripStarted,
    SearchingAgain,
    OrderCompleted,
    OrderCanceled,
}
