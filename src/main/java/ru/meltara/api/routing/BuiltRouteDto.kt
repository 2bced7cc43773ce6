/*
 * Holds a built route: its identity and version, geometry, totals, and per-leg and per-step
 * breakdowns. It also carries points and a profile of the same types as a route request, along
 * with a graph version and a build timestamp.
 */
package ru.meltara.api.routing

import ru.meltara.api.rider.GeoPointDto

data class BuiltRouteDto(
    val routeId: String,
    val routeVersion: Long,
    val geometry: RouteGeometryDto,
    val distanceMeters: Long,
    val durationSeconds: Long,
    val legs: List<RouteLegDto>,
    val waypoints: List<RouteWaypointDto>,
    val steps: List<NavigationStepDto>,
    val profile: RoutingProfileDto,
    val origin: GeoPointDto,
    val destination: GeoPointDto,
    val requestedWaypoints: List<GeoPointDto>,
    val routingGraphVersion: String,
    val builtAtEpochMs: Long,
)
