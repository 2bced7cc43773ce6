package ru.meltara.api.routing

import ru.meltara.api.rider.GeoPointDto

/** Ordered route waypoint with cumulative position on the route. */
data class RouteWaypointDto(
    val index: Int,
    val point: GeoPointDto,
    val distanceFromStartMeters: Long,
    val durationFromStartSeconds: Long,
)
