/*
 * Mutable builder whose build turns the collected job and events into a checked WatchJobResponse.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class WatchJobResponseDSL {
    var job: Job? = null

    val timelineList: MutableList<JobStatusEvent> = mutableListOf()

    /**
     * NOTE: Do not call this from user code
     *
     * @suppress
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun build(): WatchJobResponse {
        val msg = WatchJobResponse.createPartial(
        job = job,
        timelineList = timelineList.toList(),
        )
    
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
    
        return msg
    }
}
