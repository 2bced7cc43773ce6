/*
 * Converts each driver-location response into a location update DTO for the downstream collector.
 */
package ru.meltara.api.job

import kotlinx.coroutines.flow.FlowCollector
import ru.meltara.client.job.v1.WatchDriverLocationResponse

class WatchDriverLocationMapCollector<T>(
    private val collector: FlowCollector<DriverLocationUpdateDto>
) : kotlinx.coroutines.flow.FlowCollector<WatchDriverLocationResponse> {
    override suspend fun emit(value: WatchDriverLocationResponse) {
        // Emits exactly one DTO per response, with no filtering.
        collector.emit(value.toDriverLocationDto())
    }
}
