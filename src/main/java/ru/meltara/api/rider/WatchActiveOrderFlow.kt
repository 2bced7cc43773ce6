/*
 * Adapts a stream of WatchActiveOrderResponse messages into nullable ActiveOrderDto values, and
 * each collection subscribes upstream once through WatchActiveOrderMapCollector.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.meltara.client.rider.v1.WatchActiveOrderResponse

class WatchActiveOrderFlow(private val upstream: Flow<WatchActiveOrderResponse>) : Flow<ActiveOrderDto?> {
    override suspend fun collect(collector: FlowCollector<ActiveOrderDto?>) {
        upstream.collect(WatchActiveOrderMapCollector(collector))
    }
}
