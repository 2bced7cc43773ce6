/*
 * Adapts the network list of current orders for a downstream collector, sharing a backoff Ref with
 * the code that creates this collector.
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

/** Caches each snapshot of current orders locally, then resets the retry backoff. */
internal class WatchCurrentFromNetworkCollector(
    private val repository: ActiveOrderRepositoryImpl,
    private val downstream: FlowCollector<Result<List<ActiveOrder>>>,
    private val backoff: Ref.ObjectRef<Duration>,
) : FlowCollector<List<ActiveOrderDto>> {
    override suspend fun emit(value: List<ActiveOrderDto>) {
        val orders = value.map { it.toDomain() }
        // Saving comes before the downstream emit, and an empty list is mapped and saved like any
        // other.
        repository.local.saveCurrent(orders)
        downstream.emit(Result.success(orders))
        // Runs only after the downstream emit returns, so a throw there leaves backoff as it was.
        backoff.element = 1.toDuration(DurationUnit.SECONDS)
    }
}
