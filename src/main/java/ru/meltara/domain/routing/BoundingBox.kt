/*
 * Holds the latitude and longitude extremes of a rectangular area.
 */
package ru.meltara.domain.routing

data class BoundingBox(
    val minLatitude: Double,
    val minLongitude: Double,
    val maxLatitude: Double,
    val maxLongitude: Double,
)
