package ru.meltara.domain.model

/**
 * A point in WGS84 degrees.
 */
data class GeoPoint(
    val latitude: Double,
    val longitude: Double,
)
