/*
 * Declares the job operations callers use: one-shot requests return a Result, and the watch
 * methods return Flows of updates.
 */
package ru.meltara.api.job

import kotlinx.coroutines.flow.Flow

public interface JobApi {
    public suspend fun createJob(request: CreateJobRequestDto): Result<JobDto>

    public suspend fun estimateTrip(request: EstimateTripRequestDto): Result<TripEstimateDto>

    public suspend fun getJob(jobId: String): Result<JobDto>

    public suspend fun getJobTimeline(jobId: String): Result<List<JobTimelineEventDto>>

    /**
     * The reason text and reason code have defaults, so a caller can cancel by giving only the job
     * ID.
     */
    public suspend fun cancelJob(
        jobId: String,
        reason: String = "",
        reasonCode: CancelReasonCodeDto = CancelReasonCodeDto.Other,
    ): Result<JobDto>

    public fun watchJob(jobId: String): Flow<WatchJobSnapshotDto>

    public fun watchDriverLocation(jobId: String): Flow<DriverLocationUpdateDto>

    /**
     * Elements are nullable, so collectors must handle a null job value.
     */
    public fun watchActiveJob(): Flow<JobDto?>

    public suspend fun listJobs(filter: JobListFilterDto, limit: Int = 0): Result<List<JobDto>>

    public suspend fun rejectDriver(
        jobId: String,
        reasonCode: CancelReasonCodeDto,
        reasonNote: String = "",
    ): Result<JobDto>
}
