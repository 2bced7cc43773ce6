/*
 * Maps a stream of active-job responses into nullable job DTOs as they arrive.
 */
package ru.meltara.api.job

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.meltara.client.job.v1.WatchActiveJobResponse

class WatchActiveJobMapFlow(
    private val upstream: Flow<WatchActiveJobResponse>
) : Flow<JobDto?> {
    override suspend fun collect(collector: FlowCollector<JobDto?>) {
        // Each collect starts a fresh upstream collection.
        upstream.collect(WatchActiveJobMapCollector<Any?>(collector))
    }
}
