package ru.meltara.domain.model

/**
 * Client-facing status of a job.
 */
enum class ClientJobStatus {
    /** Just created; not yet accepted. */
    Requested,

    /** Published, waiting for a worker to accept. */
    Offered,

    /** Courier/driver accepted the job. */
    Accepted,

    /** Courier/driver is on the way to the pickup point. */
    Arriving,

    /** Courier/driver reached the pickup point. */
    Arrived,

    /** Package carried / taxi on the route. */
    InProgress,

    /**
     * Courier/driver has reached the dropoff.
     * Not counted as [isTerminal].
     */
    ArrivedAtDestination,

    /**
     * The courier is at the dropoff point, waiting for the recipient.
     * Distinct from [ArrivedAtDestination]; not counted as [isTerminal].
     */
    AwaitingRecipient,

    /** Terminal. */
    Completed,

    /** Terminal. */
    Canceled,
    /**
     * Entry names double as tokens for parseClientJobStatusToken, so renaming one makes that
     * stored name parse to null.
     */
    ;

    /**
     * ArrivedAtDestination and AwaitingRecipient stay non-terminal, so such jobs still count as
     * unfinished.
     */
    val isTerminal: Boolean get() =
        this == Completed || this == Canceled

    /** True for statuses from [Accepted] through [AwaitingRecipient]. */
    val allowsDriverTracking: Boolean
        get() = this in setOf(
            Accepted,
            Arriving,
            Arrived,
            InProgress,
            ArrivedAtDestination,
            AwaitingRecipient,
        )
}
