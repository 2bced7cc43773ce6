/*
 * Converts each available-orders response into a DTO list and forwards it downstream, one emission
 * per response.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.FlowCollector

import ru.meltara.client.rider.v1.ListAvailableOrdersResponse

class OrderOffersMapper(
    private val downstream: FlowCollector<List<OrderOfferDto>>,
) : FlowCollector<ListAvailableOrdersResponse> {
    /**
     * A response without orders emits an empty list.
     */
    override suspend fun emit(value: ListAvailableOrdersResponse): Unit =
        downstream.emit(value.ordersList.map { it.toDto() })
}
