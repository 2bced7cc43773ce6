/*
 * Reads a map handle's current viewport into a MapViewportGeometry. The four screen corners are
 * unprojected to geographic positions once, then reused both as the visible region and, through
 * per-axis minimum and maximum, as the visible bounds.
 */
package org.maplibre.compose.map

import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import org.maplibre.compose.util.VisibleBounds
import org.maplibre.compose.util.VisibleRegion
import org.maplibre.compose.util.toCameraPosition
import org.maplibre.compose.util.toPosition
import org.maplibre.nativeffi.geo.ScreenPoint
import org.maplibre.nativeffi.map.MapHandle
import org.maplibre.spatialk.geojson.Position

internal fun MapHandle.readViewportGeometry(): MapViewportGeometry {
    val size = this.size
    // Unprojected once, so that the region and the bounds below describe the same four corners.
    val corners = this.unprojectedCorners()
    val camera = this.camera.toCameraPosition()
    // Bounds take the minimum and maximum per axis. With a rotated camera they enclose the whole
    // turned quadrilateral rather than matching it.
    return MapViewportGeometry(
        camera = camera,
        size = DpSize(size.width.dp, size.height.dp),
        visibleRegion =
            VisibleRegion(
                corners[0],
                corners[1],
                corners[2],
                corners[3],
            ),
        visibleBounds =
            VisibleBounds(
                Position(
                    corners.minOf { it.longitude },
                    corners.minOf { it.latitude },
                ),
                Position(
                    corners.maxOf { it.longitude },
                    corners.maxOf { it.latitude },
                ),
            ),
    )
}

// Corners in screen order: top-left, top-right, bottom-left, bottom-right.
private fun MapHandle.unprojectedCorners(): List<Position> {
    val width = size.width
    val height = size.height
    // Width and height serve as screen coordinates here, while readViewportGeometry wraps the same
    // values as dp.
    return latLngsForPixelsUnwrapped(
            listOf(
                ScreenPoint(0.0, 0.0),
                ScreenPoint(width, 0.0),
                ScreenPoint(0.0, height),
                ScreenPoint(width, height),
            )
        )
        .map { it.toPosition() }
}
