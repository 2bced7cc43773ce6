package org.maplibre.compose.camera.internal

import org.maplibre.spatialk.geojson.BoundingBox

/**
 * A view-aligned rect turned into a geographic fit: the map frames [bounds] while keeping the view's
 * [bearing] and [tilt]. Computed from the overlay rect and the current camera (see [boxZoomFit]).
 */
internal data class BoxZoomFit(
    val bounds: BoundingBox,
    val bearing: Double,
    val tilt: Double,
)
