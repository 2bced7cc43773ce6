package ru.meltara.domain.routing

/**
 * Totals of a route without its geometry: meters, seconds and the legs they add up from.
 */
data class RouteEstimate(
    val distanceMeters: Long,
    val durationSeconds: Long,
    val legs: List<RouteLeg>,
    val isApproximate: Boolean,
)
