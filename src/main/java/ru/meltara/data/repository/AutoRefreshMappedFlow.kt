/*
 * Turns each upstream signal into a new full job-list request and emits only whether that request
 * succeeded.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Перезапрашивает полный список заданий на каждый сигнал upstream. */
internal class AutoRefreshMappedFlow(
    private val upstream: Flow<Unit>,
    private val impl: ClientJobRepositoryImpl,
) : Flow<Result<Unit>> {
    override suspend fun collect(collector: FlowCollector<Result<Unit>>) {
        // Each call to collect subscribes to upstream anew.
        upstream.collect(AutoRefreshMappedCollector(collector, impl))
    }
}
