package ru.meltara.api.rider

import kotlinx.coroutines.flow.FlowCollector

/** Forwards upcoming-order DTO lists to the outer flow collector. */
internal class UpcomingOrdersCollector(
    private val downstream: FlowCollector<List<DriverOrderDto>>,
) : FlowCollector<List<DriverOrderDto>> {
    /**
     * Pure pass-through, so downstream backpressure suspends this emit call directly.
     */
    override suspend fun emit(value: List<DriverOrderDto>): Unit =
        downstream.emit(value)
}
