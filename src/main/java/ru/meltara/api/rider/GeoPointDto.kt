package ru.meltara.api.rider

/**
 * A point in degrees (WGS 84), as the routing and rider messages carry it.
 */
data class GeoPointDto(
    val latitude: Double,
    val longitude: Double,
)
