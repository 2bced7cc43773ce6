/*
 * Immutable trip estimate: a MoneyDto fare, Long distance and duration values, an approximate
 * flag, and a polyline string paired with its Int precision.
 */
package ru.meltara.api.job

data class TripEstimateDto(
    val fare: MoneyDto,
    val distanceMeters: Long,
    val durationSeconds: Long,
    val approximate: Boolean,
    val polyline: String,
    val polylinePrecision: Int,
)
