/*
 * Bundles a latitude and longitude with optional timing, ordering, accuracy, speed and bearing
 * readings.
 */
package ru.meltara.api.rider

/**
 * Only the two coordinates must be passed; every other field has a default.
 */
data class LocationUpdateDto(
    val latitude: Double,
    val longitude: Double,
    val recordedAtEpochMs: Long = 0L,
    val sequenceNumber: Long = 0L,
    val accuracyMeters: Double? = null,
    val speedMps: Double? = null,
    val bearingDegrees: Double? = null,
    val jobId: String = "",
)
