/*
 * Takes each active-job value from upstream and either stores the mapped job locally or clears
 * stale active jobs when there is none. It then passes the result on and resets the shared backoff
 * to one second.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.meltara.api.job.JobDto
import ru.meltara.data.mapper.toDomain
import ru.meltara.domain.model.ClientJob

internal class ActiveJobCollector(
    private val impl: ClientJobRepositoryImpl,
    private val downstream: FlowCollector<Result<ClientJob?>>,
    private val backoff: Ref.ObjectRef<Duration>,
) : FlowCollector<JobDto?> {
    override suspend fun emit(dto: JobDto?) {
        val fresh = dto?.toDomain()
        if (fresh != null) {
            impl.local.upsert(fresh)
        } else {
            // No active job anymore.
            impl.refreshStaleActive(emptySet())
        }
        downstream.emit(Result.success(fresh))
        // This runs only after the save and the downstream emit both return, so if either one
        // throws, the backoff keeps its earlier value.
        backoff.element = 1.toDuration(DurationUnit.SECONDS)
    }
}
