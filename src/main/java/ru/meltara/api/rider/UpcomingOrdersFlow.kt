/*
 * Wraps a stream of upcoming-order responses so collectors receive one DTO list per response.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.meltara.client.rider.v1.GetUpcomingOrdersResponse

/** Adapts upcoming-order proto responses into DTO lists. */
class UpcomingOrdersFlow(
    private val upstream: Flow<GetUpcomingOrdersResponse>,
) : Flow<List<DriverOrderDto>> {
    override suspend fun collect(collector: FlowCollector<List<DriverOrderDto>>) {
        // Each collect re-collects upstream through a new mapper tied to that collector.
        upstream.collect(UpcomingOrdersMapper(collector))
    }
}
