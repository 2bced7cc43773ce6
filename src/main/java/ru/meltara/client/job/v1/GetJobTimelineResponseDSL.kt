/*
 * Mutable builder that collects events and builds a GetJobTimelineResponse from a snapshot copy of
 * the list.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

class GetJobTimelineResponseDSL {
    val eventsList: MutableList<JobStatusEvent> = mutableListOf()



    @Suppress("DEPRECATION")
    fun build(): GetJobTimelineResponse {
        return GetJobTimelineResponse.createPartial(
            eventsList = eventsList.toList()
        ).also {
            // Throws if any collected event is uninitialized. An empty list passes.
            if (!it.isInitialized) {
                throw UninitializedMessageException(it)
            }
        }
    }

}
