/*
 * Maps each WatchActiveOrderResponse to an ActiveOrderDto or null and emits it, so downstream sees
 * exactly one value per response.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.FlowCollector

import ru.meltara.client.rider.v1.WatchActiveOrderResponse

class WatchActiveOrderMapCollector(private val downstream: FlowCollector<ActiveOrderDto?>) :
    FlowCollector<WatchActiveOrderResponse> {
    override suspend fun emit(value: WatchActiveOrderResponse) {
        // A snapshot without an order is emitted as null
        downstream.emit(
            if (value.isOrderSet) value.order.toDto() else null
        )
    }
}
