/*
 * Gathers jobs in a mutable list and builds a ListJobsResponse from a copy of it, so jobs added
 * later don't change messages already built.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException

public class ListJobsResponseDSL {
    public val jobsList: MutableList<Job> = mutableListOf()

    public fun build(): ListJobsResponse {
        val msg = ListJobsResponse.createPartial(
            jobsList = jobsList.toList(),
        )
        // Throws if any gathered job is uninitialized.
        if (!msg.isInitialized) throw UninitializedMessageException(msg)
        return msg
    }
}
