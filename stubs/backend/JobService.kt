// JobService of the backend replacement server: the customer's side of an order. Estimates, orders
// made once per idempotency key, lists, the timeline, cancelling and rejecting the driver, and the
// watch streams that carry each change the driver makes.
package backend

import io.grpc.ServerServiceDefinition
import io.grpc.Status
import ru.meltara.client.job.v1.CancelActor
import ru.meltara.client.job.v1.CancelJobResponse
import ru.meltara.client.job.v1.CancelReasonCode
import ru.meltara.client.job.v1.CreateJobResponse
import ru.meltara.client.job.v1.EstimateTripResponse
import ru.meltara.client.job.v1.GetJobResponse
import ru.meltara.client.job.v1.GetJobTimelineResponse
import ru.meltara.client.job.v1.JobListFilter
import ru.meltara.client.job.v1.JobServiceStub
import ru.meltara.client.job.v1.JobStatus
import ru.meltara.client.job.v1.JobType
import ru.meltara.client.job.v1.ListJobsResponse
import ru.meltara.client.job.v1.RejectDriverResponse
import ru.meltara.client.job.v1.TripEstimate
import ru.meltara.client.job.v1.WatchActiveJobResponse
import ru.meltara.client.job.v1.WatchDriverLocationResponse
import ru.meltara.client.job.v1.WatchJobResponse
import ru.meltara.client.type.v1.GeoPoint
import ru.meltara.client.type.v1.Money

/** A location older than this is marked stale on the customer's map. */
private const val STALE_LOCATION_MS = 60_000L

/** How far in the past a scheduled time may lie (clock skew) before the order is refused. */
private const val SCHEDULE_SLACK_MS = 60_000L

internal fun jobService(server: BackendServer): ServerServiceDefinition {
    val store = server.store
    return service(JobServiceStub.methodDescriptorCreateJob) {
        unary(JobServiceStub.methodDescriptorEstimateTrip) { request ->
            store.read { store.caller() }
            if (request.type == JobType.JobTypeUnspecified) fail(Status.INVALID_ARGUMENT, "type is required")
            if (!request.isPickupSet || !request.isDropoffSet) fail(Status.INVALID_ARGUMENT, "pickup and dropoff are required")
            val from = LatLon(request.pickup.latitude, request.pickup.longitude)
            val to = LatLon(request.dropoff.latitude, request.dropoff.longitude)
            val meters = distanceMeters(from, to)
            EstimateTripResponse(
                estimate = TripEstimate(
                    fare = Money(amountMinor = fareMinor(request.type, meters), currency = "RUB"),
                    distanceMeters = meters.toLong(),
                    durationSeconds = durationSeconds(meters),
                    approximate = true,
                    polyline = encodePolyline(lineBetween(from, to), 5),
                    polylinePrecision = 5,
                ),
            )
        }
        unary(JobServiceStub.methodDescriptorCreateJob) { request ->
            store.change {
                val customer = store.caller()
                store.jobs.values.firstOrNull {
                    it.customerId == customer.id && it.idempotencyKey == request.idempotencyKey
                }?.let { return@change CreateJobResponse(job = store.toJob(it)) }
                if (request.idempotencyKey.isBlank()) fail(Status.INVALID_ARGUMENT, "idempotency_key is required")
                if (request.type == JobType.JobTypeUnspecified) fail(Status.INVALID_ARGUMENT, "type is required")
                if (!request.pickup.isPointSet || !request.dropoff.isPointSet) {
                    fail(Status.INVALID_ARGUMENT, "pickup and dropoff need a point")
                }
                val now = store.now()
                if (request.scheduledAtEpochMs in 1 until now - SCHEDULE_SLACK_MS) {
                    fail(Status.INVALID_ARGUMENT, "scheduled time is in the past")
                }
                val courier = request.type != JobType.JobTypeTaxi
                if (courier && (!request.isPackageSet || request.`package`.receiverPhone.isBlank())) {
                    fail(Status.INVALID_ARGUMENT, "a package needs its receiver")
                }
                val meters = distanceMeters(request.pickup.latLon(), request.dropoff.latLon())
                val job = JobRecord(
                    // A plain UUID: the app's push links and the driver's push routing take no other form.
                    id = java.util.UUID.randomUUID().toString(),
                    customerId = customer.id,
                    type = request.type,
                    pickup = request.pickup,
                    dropoff = request.dropoff,
                    details = if (request.isPackageSet) request.`package` else null,
                    partnerId = request.partnerId,
                    idempotencyKey = request.idempotencyKey,
                    scheduledAt = request.scheduledAtEpochMs,
                    createdAt = now,
                    fareMinor = fareMinor(request.type, meters, if (request.isPackageSet) request.`package`.size else null),
                    distanceMeters = meters.toLong(),
                    durationSeconds = durationSeconds(meters),
                )
                store.jobs[job.id] = job
                // Made and created at one time: a job updated later than made reads as searched for again.
                store.jobEvent(job, "customer", eventMetadata("created"), at = now)
                CreateJobResponse(job = store.toJob(job))
            }
        }
        unary(JobServiceStub.methodDescriptorGetJob) { request ->
            store.read { GetJobResponse(job = store.toJob(store.ownJob(request.jobId))) }
        }
        unary(JobServiceStub.methodDescriptorListJobs) { request ->
            store.read {
                val customer = store.caller()
                val jobs = store.jobs.values.filter { it.customerId == customer.id }
                    .filter { job ->
                        when (request.filter) {
                            JobListFilter.JobListFilterTaxi -> job.type == JobType.JobTypeTaxi
                            JobListFilter.JobListFilterPackage -> job.type != JobType.JobTypeTaxi
                            JobListFilter.JobListFilterActive -> !job.ended
                            else -> true
                        }
                    }
                    .sortedByDescending { it.createdAt }
                    .let { if (request.limit > 0) it.take(request.limit) else it }
                ListJobsResponse(jobsList = jobs.map { store.toJob(it) })
            }
        }
        unary(JobServiceStub.methodDescriptorGetJobTimeline) { request ->
            store.read { GetJobTimelineResponse(eventsList = store.ownJob(request.jobId).timeline.toList()) }
        }
        unary(JobServiceStub.methodDescriptorCancelJob) { request ->
            store.change {
                val job = store.ownJob(request.jobId)
                if (job.ended) fail(Status.FAILED_PRECONDITION, "Job already ended")
                val code = request.reasonCode.takeIf { it != CancelReasonCode.CancelReasonUnspecified }
                    ?: CancelReasonCode.CancelReasonOther
                store.cancel(job, CancelActor.CancelActorCustomer, code, request.reason)
                store.jobEvent(job, "customer", eventMetadata("canceled", code, request.reason))
                CancelJobResponse(job = store.toJob(job))
            }
        }
        unary(JobServiceStub.methodDescriptorRejectDriver) { request ->
            store.change {
                val job = store.ownJob(request.jobId)
                val worker = store.workerById(job.workerId)
                val beforePickup = job.status == JobStatus.JobStatusAccepted ||
                    job.status == JobStatus.JobStatusArriving ||
                    job.status == JobStatus.JobStatusArrived
                if (worker == null || !beforePickup) fail(Status.FAILED_PRECONDITION, "No driver to reject")
                store.reopen(job, worker)
                store.jobEvent(
                    job,
                    "customer",
                    eventMetadata("customer_rejected_driver", request.reasonCode, request.reasonNote),
                )
                RejectDriverResponse(job = store.toJob(job))
            }
        }
        watch(JobServiceStub.methodDescriptorWatchJob, store) { request ->
            val customerId = store.read { store.ownJob(request.jobId).customerId }
            return@watch {
                val job = store.jobs[request.jobId]?.takeIf { it.customerId == customerId }
                    ?: fail(Status.NOT_FOUND, "Job not found")
                WatchJobResponse(job = store.toJob(job), timelineList = job.timeline.toList())
            }
        }
        watch(JobServiceStub.methodDescriptorWatchActiveJob, store) { _ ->
            val customerId = store.read { store.caller().id }
            return@watch {
                val active = store.jobs.values.filter { it.customerId == customerId && !it.ended }
                    .maxByOrNull { it.createdAt }
                if (active == null) {
                    WatchActiveJobResponse(hasJob = false)
                } else {
                    WatchActiveJobResponse(job = store.toJob(active), hasJob = true)
                }
            }
        }
        watch(JobServiceStub.methodDescriptorWatchDriverLocation, store) { request ->
            val customerId = store.read { store.ownJob(request.jobId).customerId }
            return@watch {
                val job = store.jobs[request.jobId]?.takeIf { it.customerId == customerId }
                    ?: fail(Status.NOT_FOUND, "Job not found")
                val worker = store.workerById(job.workerId)?.takeIf { !job.ended }
                val location = worker?.location
                if (worker == null || location == null) {
                    WatchDriverLocationResponse(
                        jobId = job.id,
                        workerId = worker?.id.orEmpty(),
                        jobStatus = job.status,
                        hasLocation = false,
                    )
                } else {
                    WatchDriverLocationResponse(
                        jobId = job.id,
                        workerId = worker.id,
                        jobStatus = job.status,
                        hasLocation = true,
                        point = GeoPoint(latitude = location.latitude, longitude = location.longitude),
                        recordedAtEpochMs = location.recordedAtEpochMs,
                        sequenceNumber = location.sequenceNumber,
                        accuracyMeters = if (location.isAccuracyMetersSet) location.accuracyMeters else null,
                        speedMps = if (location.isSpeedMpsSet) location.speedMps else null,
                        bearingDegrees = if (location.isBearingDegreesSet) location.bearingDegrees else null,
                        stale = store.now() - worker.locationReceivedAt > STALE_LOCATION_MS,
                        serverTimeEpochMs = worker.locationReceivedAt,
                    )
                }
            }
        }
    }
}

/** The caller's own job; another customer's job is as unknown as a missing one. */
internal fun Store.ownJob(jobId: String): JobRecord {
    val customer = caller()
    return jobs[jobId]?.takeIf { it.customerId == customer.id } ?: fail(Status.NOT_FOUND, "Job not found")
}

internal fun Store.cancel(job: JobRecord, actor: CancelActor, code: CancelReasonCode, reason: String) {
    job.status = JobStatus.JobStatusCanceled
    job.cancelActor = actor
    job.cancelReasonCode = code
    job.cancelReason = reason
    job.canceledAt = now()
}

/** Takes [worker] off the job and offers it to the other drivers again. */
internal fun Store.reopen(job: JobRecord, worker: WorkerRecord) {
    job.status = JobStatus.JobStatusRequested
    job.workerId = null
    job.acceptedAt = 0L
    job.pickupEta = 0L
    job.declinedBy += worker.id
    worker.left += LeftOrder(job.id, now())
}
