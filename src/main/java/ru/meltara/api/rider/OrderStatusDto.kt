/*
 * Enumerates nine order statuses, with Unspecified declared first and Canceled last.
 */
package ru.meltara.api.rider

enum class OrderStatusDto {
    Unspecified,
    Accepted,
    Arriving,
    Arrived,
    InProgress,
    ArrivedAtDestination,
    AwaitingRecipient,
    Completed,
    Canceled,
}
