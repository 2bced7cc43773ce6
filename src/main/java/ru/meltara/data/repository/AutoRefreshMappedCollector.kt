package ru.meltara.data.repository

import kotlinx.coroutines.flow.FlowCollector
import ru.meltara.domain.model.ClientJobListFilter

internal class AutoRefreshMappedCollector(
    private val downstream: FlowCollector<Result<Unit>>,
    private val impl: ClientJobRepositoryImpl,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The list itself is dropped; only success or failure is passed on.
        val mapped = impl.list(ClientJobListFilter.All).map { }

        // A failed list request is emitted as a failure value instead of being thrown, so later
        // signals still refresh.
        downstream.emit(mapped)
    }
}
