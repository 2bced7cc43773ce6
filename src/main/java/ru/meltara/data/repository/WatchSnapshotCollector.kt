/*
 * Maps each watch snapshot to its domain form and saves the job it carries in the local store. It
 * then forwards the snapshot as a success and resets the shared backoff to one second.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import ru.meltara.api.job.WatchJobSnapshotDto
import ru.meltara.data.mapper.toDomain
import ru.meltara.domain.model.WatchClientJobSnapshot

/** DTO снимка → доменный снапшот, локальное сохранение задания, эмит, сброс задержки. */
internal class WatchSnapshotCollector(
    private val impl: ClientJobRepositoryImpl,
    private val downstream: FlowCollector<Result<WatchClientJobSnapshot>>,
    private val backoff: Ref.ObjectRef<Duration>,
) : FlowCollector<WatchJobSnapshotDto> {
    override suspend fun emit(dto: WatchJobSnapshotDto) {
        val domain = dto.toDomain()
        // The save comes before the emit, so downstream code that reads the local store already
        // sees this job.
        impl.local.upsert(domain.job)
        downstream.emit(Result.success(domain))
        backoff.element = 1.toDuration(DurationUnit.SECONDS)
    }
}
