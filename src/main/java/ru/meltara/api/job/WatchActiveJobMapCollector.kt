package ru.meltara.api.job

import kotlinx.coroutines.flow.FlowCollector
import ru.meltara.client.job.v1.WatchActiveJobResponse

// Emits the active job, or null when the response carries none.
class WatchActiveJobMapCollector<T>(
    private val collector: FlowCollector<JobDto?>
) : kotlinx.coroutines.flow.FlowCollector<WatchActiveJobResponse> {
    override suspend fun emit(value: WatchActiveJobResponse) {
        // Both flags must hold. If either is false, the job field is never read and null is
        // emitted.
        collector.emit(
            if (value.hasJob && value.isJobSet) {
                value.job.toDto()
            } else {
                null
            }
        )
    }
}
