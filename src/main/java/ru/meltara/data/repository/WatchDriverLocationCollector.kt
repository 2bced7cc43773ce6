/*
 * Maps each driver location DTO to the domain model and passes it to the wrapped collector as a
 * success. After that emit returns, it resets the shared backoff reference to one second, so the
 * reconnect delay restarts after any delivered update.
 */
package ru.meltara.data.repository

import kotlin.Result
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.FlowCollector

import ru.meltara.api.job.DriverLocationUpdateDto
import ru.meltara.data.mapper.toDomain
import ru.meltara.domain.model.DriverLocationUpdate

internal class WatchDriverLocationCollector(
    private val collector: FlowCollector<Result<DriverLocationUpdate>>,
    private val backoff: Ref.ObjectRef<Duration>,
) : FlowCollector<DriverLocationUpdateDto> {
    override suspend fun emit(value: DriverLocationUpdateDto) {
        collector.emit(Result.success(value.toDomain()))
        // A delivered update resets the reconnect backoff.
        backoff.element = 1.seconds
    }
}
