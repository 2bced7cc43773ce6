/*
 * Converts UI marker specs and roles into the map library's marker types, and builds the
 * MapContent for a route card. routeCardMapContent gets its markers from buildSemanticRouteMarkers
 * and collects the pickup, dropoff and stops as camera fit points. When the caller keeps the
 * default nonce, it derives one from those points.
 */
@file:JvmName("MapMarkerRoleKt")

package com.meltara.ui.map

import ru.meltara.domain.model.GeoPoint
import ru.meltara.maps.AspanMapCamera
import ru.meltara.maps.AspanMapMarker
import ru.meltara.maps.AspanMapMarkerStyle
import ru.meltara.maps.buildSemanticRouteMarkers

internal fun MapMarkerRole.toStyle(): AspanMapMarkerStyle = when (this) {
    MapMarkerRole.Pickup -> AspanMapMarkerStyle.Pickup
    MapMarkerRole.Dropoff -> AspanMapMarkerStyle.Dropoff
    MapMarkerRole.Customer -> AspanMapMarkerStyle.Customer
    MapMarkerRole.Executor -> AspanMapMarkerStyle.Executor
    MapMarkerRole.DeviceLocation -> AspanMapMarkerStyle.DeviceLocation
    MapMarkerRole.IntermediateStop -> AspanMapMarkerStyle.IntermediateStop
}

/**
 * A null title falls back to the id, so every converted marker has a title.
 */
fun MapMarkerSpec.toAspanMarker(): AspanMapMarker = AspanMapMarker(
    id = id,
    point = point,
    title = title ?: id,
    style = role.toStyle(),
)

fun List<MapMarkerSpec>.toAspanMarkers(): List<AspanMapMarker> = map { it.toAspanMarker() }

fun routeCardMapContent(
    pickup: GeoPoint?,
    dropoff: GeoPoint?,
    routeGeoJson: String? = null,
    routeApproximate: Boolean = false,
    executor: GeoPoint? = null,
    customer: GeoPoint? = null,
    deviceLocation: GeoPoint? = null,
    intermediateStops: List<Pair<String, GeoPoint>> = emptyList(),
    cameraNonce: Long = 1L,
): MapContent {
    val markers = buildSemanticRouteMarkers(
        pickup = pickup,
        dropoff = dropoff,
        executor = executor,
        customer = customer,
        deviceLocation = deviceLocation,
        intermediateStops = intermediateStops,
    )
    // Executor, customer and device location are shown only as markers and do not affect framing.
    // Points with NaN or infinite coordinates are dropped.
    val bounds = buildList {
        pickup?.let(::add)
        dropoff?.let(::add)
        intermediateStops.forEach { (_, point) -> add(point) }
    }.filter { it.latitude.isFinite() && it.longitude.isFinite() }
    // 1L is the default value, so it counts as no explicit nonce. The masked hash drops the sign
    // bit, so a hash of -5 becomes 2147483643, and 0 is raised to 1. Empty bounds hash the empty
    // string, which gives 0 and then 1.
    val safeCameraNonce = if (cameraNonce != 1L) {
        cameraNonce
    } else {
        // nonce выводится из координат точек маршрута: одинаковый набор точек
        // всегда получает один и тот же положительный nonce.
        bounds.joinToString("|") { "${it.latitude},${it.longitude}" }
            .hashCode()
            .toLong()
            .and(0x7FFF_FFFFL)
            .coerceAtLeast(1L)
    }
    // A null or blank GeoJSON gives no route. If no finite fit points remain, there is no camera
    // command; otherwise the camera starts at the first point at zoom 14 and fits all bounds.
    return MapContent(
        markers = markers,
        route = routeGeoJson?.takeIf(String::isNotBlank)?.let {
            MapRouteContent(geoJson = it, dashed = routeApproximate)
        },
        cameraCommand = bounds.firstOrNull()?.let { first ->
            CameraCommand(
                nonce = safeCameraNonce,
                target = AspanMapCamera(target = first, zoom = 14.0),
                mode = CameraCommandMode.FitBounds,
                fitPoints = bounds,
            )
        },
    )
}
