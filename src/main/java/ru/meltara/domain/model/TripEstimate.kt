/*
 * Immutable trip estimate: fare, distance, duration, approximate flag and route GeoJSON text.
 */
package ru.meltara.domain.model

data class TripEstimate(
    val fare: Money,
    val distanceMeters: Long,
    val durationSeconds: Long,
    val approximate: Boolean,
    val routeGeoJson: String,
)
