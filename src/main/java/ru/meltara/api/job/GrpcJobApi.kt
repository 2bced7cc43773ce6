/*
 * Adapts the JobApi interface onto a gRPC job service. Each one-shot method builds a protobuf
 * request from its DTO arguments and sends it inside runtime.caller.call, tagged as a Mutation or
 * an IdempotentRead. Inside that block it makes a new stub on the shared channel, bounded by the
 * configured default deadline, and converts the reply back to DTOs. The three watch methods
 * instead return cold flows. When collected, each flow obtains call metadata once, opens a server
 * stream with no deadline applied, and re-emits every converted message. No state is kept between
 * calls.
 */
package ru.meltara.api.job

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import ru.meltara.client.job.v1.CancelJobRequestDSL
import ru.meltara.client.job.v1.CreateJobRequestDSL
import ru.meltara.client.job.v1.EstimateTripRequestDSL
import ru.meltara.client.job.v1.GetJobRequestDSL
import ru.meltara.client.job.v1.GetJobTimelineRequestDSL
import ru.meltara.client.job.v1.JobServiceStub
import ru.meltara.client.job.v1.ListJobsRequestDSL
import ru.meltara.client.job.v1.RejectDriverRequestDSL
import ru.meltara.client.job.v1.WatchActiveJobRequestDSL
import ru.meltara.client.job.v1.WatchDriverLocationRequestDSL
import ru.meltara.client.job.v1.WatchJobRequestDSL
import ru.meltara.client.type.v1.GeoPointDSL
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.RpcKind

class GrpcJobApi(
    private val runtime: GrpcRuntime,
) : JobApi {
    override suspend fun createJob(
        request: CreateJobRequestDto,
    ) = runtime.caller.call(RpcKind.Mutation) { metadata ->
        val stub = JobServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
        val grpcRequest = CreateJobRequestDSL().apply {
            type = request.type.toProto()
            pickup = request.pickup.toProto()
            dropoff = request.dropoff.toProto()
            idempotencyKey = request.idempotencyKey
            // A zero or negative time leaves the field unset, so the request carries the proto
            // default instead of a past timestamp.
            if (request.scheduledAtEpochMs > 0) scheduledAtEpochMs = request.scheduledAtEpochMs
            // A null packageDetails leaves the message field absent; backticks are needed because
            // package is a Kotlin keyword.
            request.packageDetails?.let { `package` = it.toProto() }
            // Blank ids such as "" or "  " are not sent.
            if (request.partnerId.isNotBlank()) partnerId = request.partnerId
        }.build()
        stub.createJob(grpcRequest, metadata).job.toDto()
    }

    override suspend fun estimateTrip(
        request: EstimateTripRequestDto,
    ) = runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
        val stub = JobServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
        val grpcRequest = EstimateTripRequestDSL().apply {
            type = request.type.toProto()
            // The estimate DTO holds flat coordinate pairs, which are packed into GeoPoint
            // messages here rather than converted with toProto.
            pickup = GeoPointDSL().apply {
                latitude = request.pickupLatitude
                longitude = request.pickupLongitude
            }.build()
            dropoff = GeoPointDSL().apply {
                latitude = request.dropoffLatitude
                longitude = request.dropoffLongitude
            }.build()
        }.build()
        stub.estimateTrip(grpcRequest, metadata).estimate.toDto()
    }

    override suspend fun getJob(jobId: String) =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            val stub = JobServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
            stub.getJob(
                GetJobRequestDSL().apply {
                    this.jobId = jobId
                }.build(),
                metadata,
            ).job.toDto()
        }

    override suspend fun listJobs(
        filter: JobListFilterDto,
        limit: Int,
    ) = runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
        val stub = JobServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
        // Jobs are converted one by one and returned in the order the server listed them.
        stub.listJobs(
            ListJobsRequestDSL().apply {
                this.filter = filter.toProto()
                // A limit of 0 or -5 leaves the field unset, so the request keeps the proto
                // default of zero.
                if (limit > 0) this.limit = limit
            }.build(),
            metadata,
        ).jobsList.map { it.toDto() }
    }

    override suspend fun cancelJob(
        jobId: String,
        reason: String,
        reasonCode: CancelReasonCodeDto,
    ) = runtime.caller.call(RpcKind.Mutation) { metadata ->
        val stub = JobServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
        stub.cancelJob(
            CancelJobRequestDSL().apply {
                this.jobId = jobId
                this.reason = reason
                this.reasonCode = reasonCode.toProto()
            }.build(),
            metadata,
        ).job.toDto()
    }

    /**
     * Driver rejection reuses the cancellation reason codes, converted with the same toProto
     * mapping as in cancelJob.
     */
    override suspend fun rejectDriver(
        jobId: String,
        reasonCode: CancelReasonCodeDto,
        reasonNote: String,
    ) = runtime.caller.call(RpcKind.Mutation) { metadata ->
        val stub = JobServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
        stub.rejectDriver(
            RejectDriverRequestDSL().apply {
                this.jobId = jobId
                this.reasonCode = reasonCode.toProto()
                this.reasonNote = reasonNote
            }.build(),
            metadata,
        ).job.toDto()
    }

    /**
     * The timeline events are mapped in reply order, so the result keeps whatever ordering the
     * server gives.
     */
    override suspend fun getJobTimeline(jobId: String) =
        runtime.caller.call(RpcKind.IdempotentRead) { metadata ->
            val stub = JobServiceStub(runtime.channel).withDeadlineAfter(runtime.config.defaultDeadline)
            stub.getJobTimeline(
                GetJobTimelineRequestDSL().apply {
                    this.jobId = jobId
                }.build(),
                metadata,
            ).eventsList.map { it.toDto() }
        }

    override fun watchJob(jobId: String): Flow<WatchJobSnapshotDto> = flow {
        // If metadata cannot be produced, getOrThrow raises inside the flow, so the collector
        // receives the failure before any stream is opened.
        val metadata = runtime.caller.callMetadata().getOrThrow()
        // No withDeadlineAfter is applied, so the default deadline does not end the long-lived
        // stream. The call also bypasses caller.call and its RpcKind handling.
        val stub = JobServiceStub(runtime.channel)
        stub.watchJob(
            WatchJobRequestDSL().apply {
                this.jobId = jobId
            }.build(),
            metadata,
        ).map { it.toDto() }.collect { emit(it) }
    }

    override fun watchActiveJob(): Flow<JobDto?> = flow {
        val metadata = runtime.caller.callMetadata().getOrThrow()
        val stub = JobServiceStub(runtime.channel)
        // The request carries no fields, so the server alone decides which job counts as active.
        stub.watchActiveJob(WatchActiveJobRequestDSL().build(), metadata).map { it.toDto() }.collect { emit(it) }
    }

    override fun watchDriverLocation(jobId: String): Flow<DriverLocationUpdateDto> = flow {
        val metadata = runtime.caller.callMetadata().getOrThrow()
        val stub = JobServiceStub(runtime.channel)
        // Location messages use their own converter, toDriverLocationDto, rather than toDto.
        stub.watchDriverLocation(
            WatchDriverLocationRequestDSL().apply {
                this.jobId = jobId
            }.build(),
            metadata,
        ).map { it.toDriverLocationDto() }.collect { emit(it) }
    }
}
