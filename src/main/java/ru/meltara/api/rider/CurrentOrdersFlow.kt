package ru.meltara.api.rider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.meltara.client.rider.v1.ListCurrentOrdersResponse

/**
 * Adapts the upstream current-orders flow to the typed
 * `Flow<List<ActiveOrderDto>>` by mapping each element into DTOs.
 */
class CurrentOrdersFlow(
    private val upstream: Flow<ListCurrentOrdersResponse>,
) : Flow<List<ActiveOrderDto>> {
    /**
     * Collection is cold, so each collector re-collects upstream and gets its own mapper.
     */
    override suspend fun collect(collector: FlowCollector<List<ActiveOrderDto>>) {
        upstream.collect(WatchCurrentOrdersMapCollector(collector))
    }
}
