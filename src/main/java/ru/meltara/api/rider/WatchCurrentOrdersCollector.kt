/*
 * Forwards each ActiveOrderDto list unchanged to the wrapped collector, empty lists included.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.FlowCollector

internal class WatchCurrentOrdersCollector(private val flow: FlowCollector<List<ActiveOrderDto>>) :
    FlowCollector<List<ActiveOrderDto>> {
    override suspend fun emit(value: List<ActiveOrderDto>) {
        flow.emit(value)
    }
}
