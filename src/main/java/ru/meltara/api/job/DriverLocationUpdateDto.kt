/*
 * Carries one driver position report for a job, with sequence number, recording time and server
 * time.
 */
package ru.meltara.api.job

data class DriverLocationUpdateDto(
    val jobId: String,
    val workerId: String,
    val jobStatus: JobStatusDto,
    val hasLocation: Boolean,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val recordedAtEpochMs: Long = 0L,
    val sequenceNumber: Long = 0L,
    val accuracyMeters: Double? = null,
    val speedMps: Double? = null,
    val bearingDegrees: Double? = null,
    val stale: Boolean = true,
    val serverTimeEpochMs: Long = 0L,
)
