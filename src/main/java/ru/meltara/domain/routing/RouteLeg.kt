package ru.meltara.domain.routing

import ru.meltara.domain.model.GeoPoint

/**
 * Сегмент маршрута между двумя соседними точками.
 */
data class RouteLeg(
    val from: GeoPoint,
    val to: GeoPoint,
    val distanceMeters: Double,
    val durationSeconds: Double,
    val geometry: RouteGeometry? = null,
    val steps: List<NavigationStep> = emptyList(),
)
