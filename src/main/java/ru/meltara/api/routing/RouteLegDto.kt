package ru.meltara.api.routing

import ru.meltara.api.rider.GeoPointDto

/** One leg of a route between a start and an end point. */
data class RouteLegDto(
    val start: GeoPointDto,
    val end: GeoPointDto,
    val distanceMeters: Long,
    val durationSeconds: Long,
    val geometry: RouteGeometryDto,
    val steps: List<NavigationStepDto>,
)
