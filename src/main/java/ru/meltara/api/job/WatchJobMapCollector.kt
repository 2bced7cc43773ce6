/*
 * Builds one job snapshot DTO per watch-job response, combining the job and its timeline.
 */
package ru.meltara.api.job

import kotlinx.coroutines.flow.FlowCollector
import ru.meltara.client.job.v1.WatchJobResponse

class WatchJobMapCollector<T>(
    private val collector: FlowCollector<WatchJobSnapshotDto>
) : kotlinx.coroutines.flow.FlowCollector<WatchJobResponse> {
    override suspend fun emit(value: WatchJobResponse) {
        // Timeline entries keep the response order; an empty list yields an empty timeline.
        collector.emit(
            WatchJobSnapshotDto(
                job = value.job.toDto(),
                timeline = value.timelineList.map { it.toDto() }
            )
        )
    }
}
