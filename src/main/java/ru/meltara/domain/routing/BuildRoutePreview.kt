/*
 * Runs a route request through the use case and, on success, turns the route into a map preview: a
 * GeoJSON line, an approximate flag and the duration.
 */
@file:JvmName("RoutePreviewKt")

package ru.meltara.domain.routing

import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.usecase.BuildRouteUseCase

/**
 * Строит путь через [BuildRouteUseCase] и кодирует геометрию в GeoJSON.
 */
suspend fun BuildRouteUseCase.preview(
    origin: GeoPoint,
    destination: GeoPoint,
): Result<RoutePreview> {
    val routeResult = invoke(RouteRequest(origin, destination))
    // A failed route result is passed on as it is; decoding runs only on success.
    return routeResult.map { route ->
        val geometry = EncodedPolyline.decode(route.geometry.data, route.geometry.encoding)
        RoutePreview(
            geoJson = EncodedPolyline.toLineStringGeoJson(geometry),
            isApproximate = !EncodedPolyline.isRoadGeometry(route),
            durationSeconds = route.durationSeconds,
        )
    }
}
