package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class JobStatusEventDSL {
    /**
     * Unique identifier for this event.
     */
    public var eventId: kotlin.String? = null

    /**
     * Job status at the time of transition.
     */
    public var status: JobStatus? = null

    /**
     * UNIX timestamp (ms) indicating when the transition occurred.
     */
    public var createdAtEpochMs: kotlin.Long? = null

    /**
     * Identifier of the participant who initiated the status change.
     */
    public var actor: kotlin.String? = null

    /**
     * Free-form metadata attached to the transition.
     */
    public var metadata: kotlin.String? = null

    public fun build(): JobStatusEvent {
        // Any property left null falls back to its proto3 default. Leaving a property unset and
        // setting it to its default give equal messages. Unknown fields are always empty.
        val msg = JobStatusEvent.createPartial(
            eventId ?: "",
            status ?: JobStatus.JobStatusUnspecified,
            createdAtEpochMs ?: 0,
            actor ?: "",
            metadata ?: ""
        
        )
        // JobStatusEvent.isInitialized is always true, so this check passes for every combination
        // of properties.
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
