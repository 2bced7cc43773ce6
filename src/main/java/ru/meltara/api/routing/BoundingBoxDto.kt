/*
 * Holds a rectangular area given by minimum and maximum latitude and longitude.
 */
package ru.meltara.api.routing

data class BoundingBoxDto(
    val minLatitude: Double,
    val minLongitude: Double,
    val maxLatitude: Double,
    val maxLongitude: Double,
)
