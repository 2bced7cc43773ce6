/*
 * Converts each upcoming-orders response into a DTO list and forwards it downstream, one emission
 * per response.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.FlowCollector

import ru.meltara.client.rider.v1.GetUpcomingOrdersResponse

class UpcomingOrdersMapper(
    private val downstream: FlowCollector<List<DriverOrderDto>>,
) : FlowCollector<GetUpcomingOrdersResponse> {
    /**
     * A response without orders emits an empty list.
     */
    override suspend fun emit(value: GetUpcomingOrdersResponse): Unit =
        downstream.emit(value.ordersList.map { it.toDto() })
}
