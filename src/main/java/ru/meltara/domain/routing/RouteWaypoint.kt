package ru.meltara.domain.routing

import ru.meltara.domain.model.GeoPoint

/**
 * Точка на линии маршрута.
 *
 * @param distanceFromStartMeters накопленная дистанция от старта.
 * @param durationFromStartSeconds ETA до этой точки (от старта маршрута).
 */
data class RouteWaypoint(
    val index: Int,
    val point: GeoPoint,
    val distanceFromStartMeters: Long,
    val durationFromStartSeconds: Long,
)
