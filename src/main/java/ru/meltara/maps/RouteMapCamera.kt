/*
 * Chooses how the route map camera should frame a set of points: fit them all, centre on one, or
 * do nothing.
 */
package ru.meltara.maps

import ru.meltara.domain.model.GeoPoint

internal const val DefaultCenterZoom = 15f

internal const val MapBoundsPaddingDp = 40

internal sealed interface RouteMapCamera {
    data object None : RouteMapCamera

    data class Center(
        val point: GeoPoint,
        val zoom: Float = DefaultCenterZoom,
    ) : RouteMapCamera

    data class Bounds(
        val points: List<GeoPoint>,
    ) : RouteMapCamera
}

internal fun routeMapCamera(
    pointA: GeoPoint?,
    pointB: GeoPoint?,
): RouteMapCamera =
    routeMapCamera(
        listOfNotNull(pointA, pointB),
    )

internal fun routeMapCamera(
    points: List<GeoPoint>,
): RouteMapCamera {
    // NaN or infinite coordinates are dropped first, so two points with one invalid yield Center,
    // not Bounds.
    val valid = points.filter { it.latitude.isFinite() && it.longitude.isFinite() }
    return when {
        valid.size >= 2 -> RouteMapCamera.Bounds(valid)
        // A single point is centred at the default zoom of 15.
        valid.size == 1 -> RouteMapCamera.Center(valid.first())
        else -> RouteMapCamera.None
    }
}

internal fun GeoPoint.cameraKey(): String =
    "$latitude,$longitude"
