package ru.meltara.data.repository

import kotlinx.coroutines.flow.FlowCollector
import ru.meltara.domain.model.ActiveOrder

/** Wraps each emitted list into a successful [Result]. */
class WatchCurrentMapCollector(private val downstream: FlowCollector<Result<List<ActiveOrder>>>) :
    FlowCollector<List<ActiveOrder>> {
    override suspend fun emit(value: List<ActiveOrder>) {
        // Every list, including an empty one, becomes a success; failures never originate here.
        downstream.emit(Result.success(value))
    }
}
