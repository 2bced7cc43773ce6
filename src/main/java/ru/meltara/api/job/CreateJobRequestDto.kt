/*
 * Holds a job creation request between two stops, keyed for idempotency; other fields are
 * optional.
 */
package ru.meltara.api.job

data class CreateJobRequestDto(
    val type: JobTypeDto,
    val pickup: StopDto,
    val dropoff: StopDto,
    val idempotencyKey: String,
    val scheduledAtEpochMs: Long = 0L,
    val packageDetails: PackageDetailsDto? = null,
    val partnerId: String = "",
)
