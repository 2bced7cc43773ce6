/*
 * Puts the remote shift and rider APIs behind the domain repository and caches successfully
 * fetched or changed shifts in the local data source. get, goOnline and goOffline map the DTO to
 * the domain model and save it, which is what observe then emits. Failures become app failures.
 * shareLocation streams location updates, stamping each with the current time and a rising
 * sequence number.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlin.time.Clock
import ru.meltara.api.driver.WorkerShiftApi
import ru.meltara.api.rider.LocationUpdateDto
import ru.meltara.api.rider.RiderApi
import ru.meltara.data.error.isWorkerAlreadyOnlinePrecondition
import ru.meltara.data.error.mapAppFailure
import ru.meltara.data.error.toAppFailure
import ru.meltara.data.shift.LocalWorkerShiftDataSource
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.WorkerShift
import ru.meltara.domain.repository.WorkerShiftRepository

public class WorkerShiftRepositoryImpl(
    private val shiftApi: WorkerShiftApi,
    private val riderApi: RiderApi,
    private val local: LocalWorkerShiftDataSource,
) : WorkerShiftRepository {
    /**
     * Emits only what save() stores, so it reflects the server just after get, goOnline or
     * goOffline succeed; nothing is emitted while no shift is stored.
     */
    override fun observe(): Flow<WorkerShift> = local.observe().filterNotNull()

    public override suspend fun get(): Result<WorkerShift> {
        val remote = shiftApi.getWorker().mapAppFailure().map { it.toDomain() }
        // A fresh remote shift overwrites the cache before it is returned.
        return remote.fold(
            onSuccess = {
                local.save(it)
                Result.success(it)
            },
            // Fall back to the locally cached shift when the remote call fails.
            onFailure = { error -> local.get()?.let { Result.success(it) } ?: Result.failure(error) },
        )
    }

    public override suspend fun goOnline(point: GeoPoint): Result<WorkerShift> {
        val dto = shiftApi.goOnline(point.latitude, point.longitude).getOrElse { error ->
            // The worker is already online on the server: reload the current shift instead.
            if (error.isWorkerAlreadyOnlinePrecondition()) {
                // Reloading through get means a failed reload can still yield the cached shift.
                return get()
            }
            // The raw error is kept up to this point for the precondition check, so it is
            // converted here rather than with mapAppFailure.
            return Result.failure(error.toAppFailure())
        }
        val shift = dto.toDomain()
        local.save(shift)
        return Result.success(shift)
    }

    /**
     * Only a successful result is saved; on failure the cached shift stays untouched.
     */
    public override suspend fun goOffline(): Result<WorkerShift> =
        shiftApi.goOffline().mapAppFailure().map { it.toDomain() }.also { result ->
            result.getOrNull()?.let { local.save(it) }
        }

    public override suspend fun shareLocation(updates: Flow<GeoPoint>): Result<Unit> {
        // The counter is local to this call, so numbering restarts per call: the first point
        // mapped gets 1, the next 2.
        var sequence = 0L
        return riderApi.updateLocation(
            updates = updates.map { point ->
                LocationUpdateDto(
                    latitude = point.latitude,
                    longitude = point.longitude,
                    recordedAtEpochMs = Clock.System.now().toEpochMilliseconds(),
                    sequenceNumber = ++sequence,
                )
            },
        ).mapAppFailure().map { }
    }
}
