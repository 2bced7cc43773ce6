package ru.meltara.api.job

import kotlinx.coroutines.flow.FlowCollector

// Forwards every mapped job snapshot to the outer flow unchanged.
internal class WatchJobCollector<T>(
    private val collector: FlowCollector<WatchJobSnapshotDto>
) : kotlinx.coroutines.flow.FlowCollector<WatchJobSnapshotDto> {
    /**
     * Emits the same snapshot instance it receives, without copying it.
     */
    override suspend fun emit(value: WatchJobSnapshotDto) {
        collector.emit(value)
    }
}
