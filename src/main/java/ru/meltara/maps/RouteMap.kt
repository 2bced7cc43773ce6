/*
 * Turns optional route points into a list of map markers, one per present point, each with a fixed
 * id and style.
 */
package ru.meltara.maps

import ru.meltara.domain.model.GeoPoint

/**
 * Markers come out in a fixed order: pickup, dropoff, stops, customer, executor, device, and any
 * null point is simply left out.
 */
fun buildSemanticRouteMarkers(
    pickup: GeoPoint?,
    dropoff: GeoPoint?,
    executor: GeoPoint? = null,
    customer: GeoPoint? = null,
    deviceLocation: GeoPoint? = null,
    intermediateStops: List<Pair<String, GeoPoint>> = emptyList(),
): List<AspanMapMarker> =
    buildList {
        pickup?.let { add(AspanMapMarker(id = "pickup", point = it, title = "pickup", style = AspanMapMarkerStyle.Pickup)) }
        dropoff?.let { add(AspanMapMarker(id = "dropoff", point = it, title = "dropoff", style = AspanMapMarkerStyle.Dropoff)) }
        // A blank stop name gives the id stop-<index>, counted over all stops, so a blank third
        // stop becomes stop-2 while its title stays blank.
        intermediateStops.forEachIndexed { index, (name, point) ->
            add(
                AspanMapMarker(
                    id = name.ifBlank { "stop-$index" },
                    point = point,
                    title = name,
                    style = AspanMapMarkerStyle.IntermediateStop,
                ),
            )
        }
        customer?.let { add(AspanMapMarker(id = "customer", point = it, title = "customer", style = AspanMapMarkerStyle.Customer)) }
        executor?.let { add(AspanMapMarker(id = "executor", point = it, title = "executor", style = AspanMapMarkerStyle.Executor)) }
        deviceLocation?.let {
            add(AspanMapMarker(id = "device", point = it, title = "device", style = AspanMapMarkerStyle.DeviceLocation))
        }
    }
