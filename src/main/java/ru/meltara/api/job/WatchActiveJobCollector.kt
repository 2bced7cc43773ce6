package ru.meltara.api.job

import kotlinx.coroutines.flow.FlowCollector

// Forwards every mapped job to the outer flow unchanged.
internal class WatchActiveJobCollector<T>(
    private val collector: FlowCollector<JobDto?>
) : kotlinx.coroutines.flow.FlowCollector<JobDto?> {
    /**
     * Null values are passed through too, so subscribers also learn that no job is active.
     */
    override suspend fun emit(value: JobDto?) {
        collector.emit(value)
    }
}
