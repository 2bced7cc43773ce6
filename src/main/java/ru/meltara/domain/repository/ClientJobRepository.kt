/*
 * Declares the client side of jobs: creating taxi or package jobs, estimating a trip, and reading,
 * listing, cancelling or rejecting a driver. Flows cover one job, the active job, live driver
 * location and filtered lists. One-shot calls return Result. The watch flows wrap each update in
 * Result, while observe emits plain lists and observeAutoRefresh reports the outcome of each
 * refresh.
 */
package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow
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

interface ClientJobRepository {
    /**
     * The idempotency key is required here, so a retried create can be matched to the same job and
     * not make a second one.
     */
    suspend fun createTaxiJob(
        pickup: Stop,
        dropoff: Stop,
        idempotencyKey: String,
        scheduledAtEpochMs: Long = 0L,
    ): Result<ClientJob>

    suspend fun createPackageJob(
        pickup: Stop,
        dropoff: Stop,
        packageDetails: PackageDetails,
        idempotencyKey: String,
        scheduledAtEpochMs: Long = 0L,
    ): Result<ClientJob>

    suspend fun estimateTrip(
        type: ClientJobType,
        pickup: GeoPoint,
        dropoff: GeoPoint,
    ): Result<TripEstimate>

    suspend fun get(jobId: String): Result<ClientJob>
    suspend fun list(filter: ClientJobListFilter, limit: Int = 0): Result<List<ClientJob>>
    suspend fun cancel(jobId: String, reasonCode: CancelReasonCode, reasonNote: String = ""): Result<ClientJob>
    /**
     * Takes the same reason code and note as cancel but acts on the assigned driver and returns
     * the updated job.
     */
    suspend fun rejectDriver(jobId: String, reasonCode: CancelReasonCode, reasonNote: String = ""): Result<ClientJob>
    suspend fun timeline(jobId: String): Result<List<JobTimelineEvent>>

    fun watch(jobId: String): Flow<Result<WatchClientJobSnapshot>>
    /**
     * The job inside each Result may be null.
     */
    fun watchActive(): Flow<Result<ClientJob?>>

    /** Live driver coordinates for a job. */
    fun watchDriverLocation(jobId: String): Flow<Result<DriverLocationUpdate>>

    /**
     * Lists arrive without a Result wrapper, so refresh failures come through observeAutoRefresh
     * rather than this flow.
     */
    fun observe(filter: ClientJobListFilter, limit: Int = 0): Flow<List<ClientJob>>
    /** Snapshot refreshes for client jobs. */
    fun observeAutoRefresh(): Flow<Result<Unit>>
}
