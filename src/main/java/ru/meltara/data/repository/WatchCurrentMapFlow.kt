/*
 * Wraps an upstream flow of order lists so each list arrives as a success Result through
 * WatchCurrentMapCollector; upstream exceptions propagate rather than becoming failures.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.meltara.domain.model.ActiveOrder

class WatchCurrentMapFlow(private val upstream: Flow<List<ActiveOrder>>) :
    Flow<Result<List<ActiveOrder>>> {
    override suspend fun collect(collector: FlowCollector<Result<List<ActiveOrder>>>) {
        upstream.collect(WatchCurrentMapCollector(collector))
    }
}
