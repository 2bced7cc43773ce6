/*
 * The job statuses a DTO can hold, with Unspecified for unlisted message statuses.
 */
package ru.meltara.api.job

enum class JobStatusDto {
    Unspecified,
    Requested,
    Offered,
    Accepted,
    Arriving,
    Arrived,
    InProgress,
    ArrivedAtDestination,
    AwaitingRecipient,
    Completed,
    Canceled
}
