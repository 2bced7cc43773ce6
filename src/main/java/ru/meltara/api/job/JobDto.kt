/*
 * Immutable snapshot of one job: ids, status, optional stops, fare and epoch-millisecond
 * timestamps, compared and copied field by field.
 */
package ru.meltara.api.job

/**
 * When the caller omits a trailing field, it takes zero, Unspecified, null, false or empty.
 */
data class JobDto(
    val jobId: String,
    val type: JobTypeDto,
    val status: JobStatusDto,
    val pickup: StopDto?,
    val dropoff: StopDto?,
    val fare: MoneyDto?,
    val workerId: String,
    val scheduledAtEpochMs: Long,
    val createdAtEpochMs: Long,
    val updatedAtEpochMs: Long,
    val packageDetails: PackageDetailsDto?,
    val cancelReason: String,
    val pickupEtaEpochMs: Long = 0,
    val cancelActor: CancelActorDto = CancelActorDto.Unspecified,
    val cancelReasonCode: CancelReasonCodeDto = CancelReasonCodeDto.Unspecified,
    val canceledAtEpochMs: Long = 0,
    val tripDistanceMeters: Long? = null,
    val tripDurationSeconds: Long? = null,
    val routeIsApproximate: Boolean = false,
    val partnerId: String = "",
    val assignedDriver: AssignedDriverDto? = null,
)
