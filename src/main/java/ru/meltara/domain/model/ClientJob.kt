package ru.meltara.domain.model

/**
 * A client's job.
 *
 * [kind] refines [ClientJobType] for wording and context: taxi vs courier P2P vs marketplace
 * order-for-someone. [ClientJobKind.Unknown] falls back to [type].
 */
data class ClientJob(
    val id: String,
    val type: ClientJobType,
    val status: ClientJobStatus,
    val pickup: Stop,
    val dropoff: Stop,
    val fare: Money?,
    val workerId: String,
    val scheduledAtEpochMs: Long,
    val createdAtEpochMs: Long,
    val updatedAtEpochMs: Long,
    val packageDetails: PackageDetails?,
    val cancelReason: String,
    val cancelReasonCode: CancelReasonCode? = null,
    val cancelActor: JobCancelActor = JobCancelActor.Unspecified,
    val canceledAtEpochMs: Long = 0L,
    /** ETA (epoch ms) to pickup. 0 = none. */
    val pickupEtaEpochMs: Long = 0L,
    /** Route distance to dropoff in meters. Null when unknown. */
    val tripDistanceMeters: Long? = null,
    /** Route duration to dropoff in seconds. */
    val tripDurationSeconds: Long? = null,
    /** True when distance/ETA are fallback estimates. */
    val routeIsApproximate: Boolean = false,
    /** Snapshot of the assigned driver's identity/vehicle. */
    val assignedDriver: AssignedDriverSnapshot? = null,
    val kind: ClientJobKind = ClientJobKind.Unknown,
) {
    /**
     * Only a strictly positive time counts as scheduled, so 0 (the default-like value) or any
     * negative value means the job is not scheduled.
     */
    val isScheduled: Boolean get() = scheduledAtEpochMs > 0L
}
