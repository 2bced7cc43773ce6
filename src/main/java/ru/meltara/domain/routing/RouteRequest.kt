/*
 * Input for one route search, with no waypoints and the Auto profile unless given.
 */
package ru.meltara.domain.routing

import ru.meltara.domain.model.GeoPoint

data class RouteRequest(
    val origin: GeoPoint,
    val destination: GeoPoint,
    val waypoints: List<GeoPoint> = emptyList(),
    val profile: RoutingProfile = RoutingProfile.Auto,
)
