/*
 * Trip estimate request: a job type plus pickup and dropoff coordinates.
 */
package ru.meltara.api.job

data class EstimateTripRequestDto(
    val type: JobTypeDto,
    val pickupLatitude: Double,
    val pickupLongitude: Double,
    val dropoffLatitude: Double,
    val dropoffLongitude: Double,
)
