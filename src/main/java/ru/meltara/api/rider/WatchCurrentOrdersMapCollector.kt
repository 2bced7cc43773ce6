/*
 * Converts every order in each ListCurrentOrdersResponse with toDto, in order, and emits the whole
 * list downstream as one value, so a response with no orders yields an empty list.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.FlowCollector

import ru.meltara.client.rider.v1.ListCurrentOrdersResponse

class WatchCurrentOrdersMapCollector(private val downstream: FlowCollector<List<ActiveOrderDto>>) :
    FlowCollector<ListCurrentOrdersResponse> {
    override suspend fun emit(value: ListCurrentOrdersResponse) {
        downstream.emit(value.ordersList.map { it.toDto() })
    }
}
