/*
 * Order lifecycle states; targetPoint maps each to pickup, dropoff or no target.
 */
package ru.meltara.domain.model

enum class OrderStatus {
    Accepted,
    Arriving,
    Arrived,
    InProgress,
    ArrivedAtDestination,
    AwaitingRecipient,
    Completed,
    Canceled,
    Unspecified,
}
