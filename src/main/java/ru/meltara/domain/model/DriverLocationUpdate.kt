/*
 * Carries one worker position report for a job, with optional accuracy, speed and bearing.
 */
package ru.meltara.domain.model

data class DriverLocationUpdate(
    val jobId: String,
    val workerId: String,
    val jobStatus: ClientJobStatus,
    val point: GeoPoint?,
    val recordedAtEpochMs: Long,
    val sequenceNumber: Long,
    val accuracyMeters: Double? = null,
    val speedMps: Double? = null,
    val bearingDegrees: Double? = null,
    val stale: Boolean,
    val serverTimeEpochMs: Long,
) {
    /**
     * True only when a point is present and the update is not stale.
     */
    val isLive: Boolean get() = point != null && !stale
}
