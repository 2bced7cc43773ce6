/*
 * Adapts a nullable active-order stream for a downstream collector; the backoff Ref is shared with
 * the code that creates this collector, which sees each write made here.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.meltara.api.rider.ActiveOrderDto
import ru.meltara.data.mapper.toDomain
import ru.meltara.domain.model.ActiveOrder

/** Merges each active order snapshot into the current list, then resets the retry backoff. */
internal class WatchActiveFromNetworkCollector(
    private val repository: ActiveOrderRepositoryImpl,
    private val downstream: FlowCollector<Result<ActiveOrder?>>,
    private val backoff: Ref.ObjectRef<Duration>,
) :
    FlowCollector<ActiveOrderDto?> {
    override suspend fun emit(value: ActiveOrderDto?) {
        val status = value?.toDomain()
        // A null snapshot skips the merge, yet it still reaches downstream as success(null).
        status?.let { s -> repository.mergeIntoCurrent(s) }
        downstream.emit(Result.success(status))
        // Runs only after the downstream emit returns, so a throwing downstream leaves backoff
        // unchanged.
        backoff.element = 1.toDuration(DurationUnit.SECONDS)
    }
}
