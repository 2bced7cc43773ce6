/*
 * Carries a request to build a route between two points.
 */
package ru.meltara.api.routing

import ru.meltara.api.rider.GeoPointDto

/**
 * Waypoints default to an empty list and the profile to Auto, so callers may omit both.
 */
data class BuildRouteRequestDto(
    val origin: GeoPointDto,
    val destination: GeoPointDto,
    val waypoints: List<GeoPointDto> = emptyList(),
    val profile: RoutingProfileDto = RoutingProfileDto.Auto,
)
