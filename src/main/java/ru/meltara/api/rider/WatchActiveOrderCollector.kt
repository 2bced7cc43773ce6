/*
 * Forwards each nullable ActiveOrderDto unchanged to the wrapped collector, so null values reach
 * it too.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.FlowCollector

internal class WatchActiveOrderCollector(private val flow: FlowCollector<ActiveOrderDto?>) :
    FlowCollector<ActiveOrderDto?> {
    override suspend fun emit(value: ActiveOrderDto?) {
        flow.emit(value)
    }
}
