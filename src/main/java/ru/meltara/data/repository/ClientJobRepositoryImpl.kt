/*
 * Calls the job API, maps its DTOs to domain models and writes each returned job into the local
 * data source. That data source is the offline fallback and the only source for observe. Create,
 * cancel and reject upsert the job only on success. get and list fall back to cached data when the
 * request fails. The three watch flows reconnect in a loop, resetting backoff to one second on
 * each delivered event and doubling it after each error up to MaxWatchBackoff. A full active-job
 * list also re-fetches cached jobs the server no longer reports as active, so their cached status
 * is refreshed.
 */
package ru.meltara.data.repository

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import ru.meltara.api.job.EstimateTripRequestDto
import ru.meltara.api.job.JobApi
import ru.meltara.data.error.mapAppFailure
import ru.meltara.data.error.toAppFailure
import ru.meltara.data.job.LocalClientJobDataSource
import ru.meltara.data.mapper.createPackageJobRequest
import ru.meltara.data.mapper.createTaxiJobRequest
import ru.meltara.data.mapper.toDomain
import ru.meltara.data.mapper.toDto
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobListFilter
import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.model.DriverLocationUpdate
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.JobTimelineEvent
import ru.meltara.domain.model.PackageDetails
import ru.meltara.domain.model.Stop
import ru.meltara.domain.model.TripEstimate
import ru.meltara.domain.model.WatchClientJobSnapshot
import ru.meltara.domain.repository.ClientJobRepository
import ru.meltara.domain.repository.ConnectivityRepository
import ru.meltara.domain.repository.observeBecameOnline

/**
 * local is internal rather than private, so code in the same module can reach the cache directly.
 */
class ClientJobRepositoryImpl(
    private val jobApi: JobApi,
    internal val local: LocalClientJobDataSource,
    private val connectivity: ConnectivityRepository,
) : ClientJobRepository {

    override suspend fun createTaxiJob(
        pickup: Stop,
        dropoff: Stop,
        idempotencyKey: String,
        scheduledAtEpochMs: Long,
    ): Result<ClientJob> {
        val request = createTaxiJobRequest(
            pickup = pickup,
            dropoff = dropoff,
            idempotencyKey = idempotencyKey,
            scheduledAtEpochMs = scheduledAtEpochMs,
        )
        // Only a successful creation is cached; a failed request leaves the local data source
        // untouched and returns the mapped app failure.
        return jobApi.createJob(request).mapAppFailure().map { it.toDomain() }.onSuccess { local.upsert(it) }
    }

    override suspend fun createPackageJob(
        pickup: Stop,
        dropoff: Stop,
        packageDetails: PackageDetails,
        idempotencyKey: String,
        scheduledAtEpochMs: Long,
    ): Result<ClientJob> {
        val request = createPackageJobRequest(
            pickup = pickup,
            dropoff = dropoff,
            packageDetails = packageDetails,
            idempotencyKey = idempotencyKey,
            scheduledAtEpochMs = scheduledAtEpochMs,
        )
        return jobApi.createJob(request).mapAppFailure().map { it.toDomain() }.onSuccess { local.upsert(it) }
    }

    override suspend fun estimateTrip(
        type: ClientJobType,
        pickup: GeoPoint,
        dropoff: GeoPoint,
    ): Result<TripEstimate> {
        val request = EstimateTripRequestDto(
            type = type.toDto(),
            pickupLatitude = pickup.latitude,
            pickupLongitude = pickup.longitude,
            dropoffLatitude = dropoff.latitude,
            dropoffLongitude = dropoff.longitude,
        )
        // Estimates are not cached, so a failed request is returned as is.
        return jobApi.estimateTrip(request).mapAppFailure().map { it.toDomain() }
    }

    /**
     * A successful fetch refreshes the cache; the original failure is returned only when no job
     * with this id is cached.
     */
    override suspend fun get(jobId: String): Result<ClientJob> =
        jobApi.getJob(jobId).mapAppFailure().map { it.toDomain() }
            .fold(
                onSuccess = { job ->
                    local.upsert(job)
                    Result.success(job)
                },
                // Fall back to the cached job when the request fails.
                onFailure = { failure ->
                    local.get(jobId)?.let { Result.success(it) } ?: Result.failure(failure)
                },
            )

    override suspend fun list(filter: ClientJobListFilter, limit: Int): Result<List<ClientJob>> {
        val apiFilter = filter.toDto()
        val fetched = jobApi.listJobs(apiFilter, limit).mapAppFailure().map { jobs ->
            jobs.map { it.toDomain() }
        }
        return fetched.fold(
            onSuccess = { jobs ->
                if (filter == ClientJobListFilter.All && limit <= 0) {
                    // Only an unfiltered, unlimited fetch counts as the complete set and replaces
                    // the cache, so jobs gone from the server disappear locally.
                    local.replaceAll(jobs)
                } else {
                    // A filtered or limited result is merged by upsert, because jobs missing from
                    // it may simply lie outside the filter or limit.
                    local.upsertAll(jobs)
                }
                if (filter == ClientJobListFilter.Active && limit <= 0) {
                    // For example, cached active ids {a, b} against fresh ids {a} re-fetch only b.
                    refreshStaleActive(jobs.map { it.id }.toSet())
                }
                Result.success(jobs)
            },
            // Serve cached jobs when offline; an empty cache only fails if nothing was ever stored.
            onFailure = { failure ->
                val cached = local.list(filter, limit)
                when {
                    cached.isNotEmpty() -> Result.success(cached)
                    // No cached job matches the filter, but the cache holds other jobs, so an
                    // empty success is returned instead of the network failure.
                    !local.isEmpty() -> Result.success(emptyList())
                    else -> Result.failure(failure)
                }
            },
        )
    }

    /**
     * Reads only the local data source, which changes when the fetch and watch methods here upsert
     * or replace jobs.
     */
    override fun observe(filter: ClientJobListFilter, limit: Int): Flow<List<ClientJob>> =
        local.observe(filter, limit)

    /**
     * The server's updated job replaces the cached copy only on success.
     */
    override suspend fun cancel(
        jobId: String,
        reasonCode: CancelReasonCode,
        reasonNote: String,
    ): Result<ClientJob> =
        jobApi.cancelJob(
            jobId = jobId,
            reasonCode = reasonCode.toDto(),
            reason = reasonNote,
        ).mapAppFailure().map { it.toDomain() }.onSuccess { local.upsert(it) }

    override suspend fun rejectDriver(
        jobId: String,
        reasonCode: CancelReasonCode,
        reasonNote: String,
    ): Result<ClientJob> =
        jobApi.rejectDriver(
            jobId = jobId,
            reasonCode = reasonCode.toDto(),
            reasonNote = reasonNote,
        ).mapAppFailure().map { it.toDomain() }.onSuccess { local.upsert(it) }

    /**
     * Timeline events are neither cached nor read from cache, so any request failure is returned.
     */
    override suspend fun timeline(jobId: String): Result<List<JobTimelineEvent>> =
        jobApi.getJobTimeline(jobId).mapAppFailure().map { events -> events.map { it.toDomain() } }

    override fun watch(jobId: String): Flow<Result<WatchClientJobSnapshot>> = flow {
        // When a job is cached, it is emitted first with an empty timeline, so collectors get data
        // before the stream connects.
        local.get(jobId)?.let { cached ->
            emit(Result.success(WatchClientJobSnapshot(job = cached, timeline = emptyList())))
        }
        var backoff: Duration = 1.seconds
        // Reconnect right away when the stream ends; back off only after errors.
        while (true) {
            try {
                // Each event resets backoff and upserts the job into the cache before the snapshot
                // is emitted.
                jobApi.watchJob(jobId).collect { evt ->
                    backoff = 1.seconds
                    val snapshot = WatchClientJobSnapshot(
                        job = evt.job.toDomain().also { local.upsert(it) },
                        timeline = evt.timeline.map { it.toDomain() },
                    )
                    emit(Result.success(snapshot))
                }
            } catch (c: CancellationException) {
                // Cancellation is rethrown so that stopping collection ends the loop instead of
                // being treated as a stream error and retried.
                throw c
            } catch (t: Throwable) {
                // The cache may already hold the latest job from earlier events, so it is emitted
                // instead of the failure when present.
                val cached = local.get(jobId)
                if (cached != null) {
                    emit(Result.success(WatchClientJobSnapshot(job = cached, timeline = emptyList())))
                } else {
                    emit(Result.failure(t.toAppFailure()))
                }
                delay(backoff)
                // Repeated errors give delays of 1, 2, 4 and 8 seconds, then 15 seconds from then
                // on.
                backoff = (backoff * 2).coerceAtMost(MaxWatchBackoff)
            }
        }
    }

    override fun watchActive(): Flow<Result<ClientJob?>> = flow {
        // The cached active job, or null if there is none, is emitted before connecting.
        emit(Result.success(local.getActive()))
        var backoff: Duration = 1.seconds
        // Reconnect right away when the stream ends; back off only after errors.
        while (true) {
            try {
                jobApi.watchActiveJob().collect { active ->
                    backoff = 1.seconds
                    // A null event means no active job: it is passed on as a successful null, and
                    // nothing is cached.
                    emit(
                        Result.success(
                            active?.toDomain()?.also { local.upsert(it) },
                        ),
                    )
                }
            } catch (c: CancellationException) {
                throw c
            } catch (t: Throwable) {
                val cached = local.getActive()
                when {
                    cached != null -> emit(Result.success(cached))
                    // With no cached active job but a non-empty cache, a null success is emitted;
                    // the failure is emitted only when the cache is empty.
                    !local.isEmpty() -> emit(Result.success(null))
                    else -> emit(Result.failure(t.toAppFailure()))
                }
                delay(backoff)
                backoff = (backoff * 2).coerceAtMost(MaxWatchBackoff)
            }
        }
    }

    /**
     * Reads no cache: each error is emitted as a failure, and a normal end of the stream exits
     * through break instead of reconnecting.
     */
    override fun watchDriverLocation(jobId: String): Flow<Result<DriverLocationUpdate>> = flow {
        var backoff: Duration = 1.seconds
        while (true) {
            try {
                jobApi.watchDriverLocation(jobId).collect { location ->
                    backoff = 1.seconds
                    emit(Result.success(location.toDomain()))
                }
                break
            } catch (c: CancellationException) {
                throw c
            } catch (t: Throwable) {
                emit(Result.failure(t.toAppFailure()))
            }
            // Reached only after an error, because a normal completion breaks out of the loop
            // first.
            delay(backoff)
            backoff = (backoff * 2).coerceAtMost(MaxWatchBackoff)
        }
    }

    // Re-fetches cached active jobs that the server no longer reports as active.
    internal suspend fun refreshStaleActive(freshActiveIds: Set<String>) {
        // Stale jobs are fetched one after another; a failed fetch is ignored and leaves that
        // job's cached copy unchanged.
        local.list(ClientJobListFilter.Active, 0)
            .filter { it.id !in freshActiveIds }
            .forEach { job ->
                jobApi.getJob(job.id).mapAppFailure().map { it.toDomain() }.onSuccess { local.upsert(it) }
            }
    }

    /**
     * Each time connectivity reports coming online, the active list is re-fetched, which updates
     * the cache; the result is reduced to Unit or the failure.
     */
    override fun observeAutoRefresh(): Flow<Result<Unit>> =
        connectivity.observeBecameOnline().map { list(ClientJobListFilter.Active).map { } }
}
