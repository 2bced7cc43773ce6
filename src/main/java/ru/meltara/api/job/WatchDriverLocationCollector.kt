package ru.meltara.api.job

import kotlinx.coroutines.flow.FlowCollector

// Forwards every mapped location update to the outer flow unchanged.
internal class WatchDriverLocationCollector<T>(
    private val collector: FlowCollector<DriverLocationUpdateDto>
) : kotlinx.coroutines.flow.FlowCollector<DriverLocationUpdateDto> {
    /**
     * Emits in the caller's coroutine, so a slow downstream also suspends the upstream.
     */
    override suspend fun emit(value: DriverLocationUpdateDto) {
        collector.emit(value)
    }
}
