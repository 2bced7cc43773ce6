/*
 * Wraps a driver-location response flow so collectors receive location update DTOs instead of raw
 * responses.
 */
package ru.meltara.api.job

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.meltara.client.job.v1.WatchDriverLocationResponse

class WatchDriverLocationMapFlow(
    private val upstream: Flow<WatchDriverLocationResponse>
) : Flow<DriverLocationUpdateDto> {
    override suspend fun collect(collector: FlowCollector<DriverLocationUpdateDto>) {
        // Nothing runs until collect is called.
        upstream.collect(WatchDriverLocationMapCollector<Any?>(collector))
    }
}
