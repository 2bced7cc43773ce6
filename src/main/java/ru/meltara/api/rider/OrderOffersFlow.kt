/*
 * Wraps a stream of available-order responses so collectors receive one DTO list per response.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.meltara.client.rider.v1.ListAvailableOrdersResponse

/** Adapts order-offer proto responses into DTO lists. */
class OrderOffersFlow(
    private val upstream: Flow<ListAvailableOrdersResponse>,
) : Flow<List<OrderOfferDto>> {
    override suspend fun collect(collector: FlowCollector<List<OrderOfferDto>>) {
        // Each collect re-collects upstream through a fresh mapper.
        upstream.collect(OrderOffersMapper(collector))
    }
}
