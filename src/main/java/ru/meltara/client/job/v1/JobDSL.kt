/*
 * Mutable builder for Job in which every property starts as null. build() turns unset values into
 * defaults, creates the message and throws if it is uninitialized. Properties can be set in any
 * order, and build() can be called again because it only reads them.
 */
package ru.meltara.client.job.v1

import io.github.obleria.kmpgrpc.core.UninitializedMessageException
import ru.meltara.client.type.v1.Money
import ru.meltara.client.type.v1.Stop

class JobDSL {
    var jobId: String? = null

    var type: JobType? = null

    var status: JobStatus? = null

    var pickup: Stop? = null

    var dropoff: Stop? = null

    var fare: Money? = null

    var workerId: String? = null

    var scheduledAtEpochMs: Long? = null

    var createdAtEpochMs: Long? = null

    var updatedAtEpochMs: Long? = null

    /**
     * Escaped with backticks because package is a Kotlin keyword. build() passes it as the Job's
     * details argument.
     */
    var `package`: PackageDetails? = null

    var cancelReason: String? = null

    var pickupEtaEpochMs: Long? = null

    var cancelActor: CancelActor? = null

    var cancelReasonCode: CancelReasonCode? = null

    var canceledAtEpochMs: Long? = null

    var tripDistanceMeters: Long? = null

    var tripDurationSeconds: Long? = null

    var routeIsApproximate: Boolean? = null

    var partnerId: String? = null

    var assignedDriver: AssignedDriver? = null



    @Suppress("DEPRECATION")
    fun build(): Job {
        // Strings fall back to "", timestamps to 0L and enums to their Unspecified constant.
        // Message fields, trip distance, trip duration and routeIsApproximate are passed through
        // as null when unset.
        return Job.createPartial(
            jobId = jobId ?: "",
            type = type ?: JobType.JobTypeUnspecified,
            status = status ?: JobStatus.JobStatusUnspecified,
            pickup = pickup,
            dropoff = dropoff,
            fare = fare,
            workerId = workerId ?: "",
            scheduledAtEpochMs = scheduledAtEpochMs ?: 0L,
            createdAtEpochMs = createdAtEpochMs ?: 0L,
            updatedAtEpochMs = updatedAtEpochMs ?: 0L,
            details = `package`,
            cancelReason = cancelReason ?: "",
            pickupEtaEpochMs = pickupEtaEpochMs ?: 0L,
            cancelActor = cancelActor ?: CancelActor.CancelActorUnspecified,
            cancelReasonCode = cancelReasonCode ?: CancelReasonCode.CancelReasonUnspecified,
            canceledAtEpochMs = canceledAtEpochMs ?: 0L,
            tripDistanceMeters = tripDistanceMeters,
            tripDurationSeconds = tripDurationSeconds,
            routeIsApproximate = routeIsApproximate,
            partnerId = partnerId ?: "",
            assignedDriver = assignedDriver
        ).also {
            // The check runs after construction, so the thrown exception carries the built Job.
            if (!it.isInitialized) {
                throw UninitializedMessageException(it)
            }
        }
    }

}
