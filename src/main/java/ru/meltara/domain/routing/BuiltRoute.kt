/*
 * Carries a complete built route with its geometry, legs, waypoints and request inputs; asEstimate
 * reduces it to the summary RouteEstimate.
 */
package ru.meltara.domain.routing

import ru.meltara.domain.model.GeoPoint

data class BuiltRoute(
    val routeId: String,
    val routeVersion: Long,
    val geometry: RouteGeometry,
    val distanceMeters: Long,
    val durationSeconds: Long,
    val legs: List<RouteLeg>,
    val waypoints: List<RouteWaypoint>,
    val steps: List<NavigationStep>,
    val profile: RoutingProfile,
    val origin: GeoPoint,
    val destination: GeoPoint,
    val requestedWaypoints: List<GeoPoint>,
    val routingGraphVersion: String,
    val builtAtEpochMs: Long,
    val isApproximate: Boolean = false,
) {
    /**
     * Drops geometry, steps and request metadata, keeping totals, legs and the approximation flag.
     */
    fun asEstimate(): RouteEstimate =
        RouteEstimate(
            distanceMeters,
            durationSeconds,
            legs,
            isApproximate,
        )
}
