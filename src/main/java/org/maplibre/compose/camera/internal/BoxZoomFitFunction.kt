@file:JvmName("BoxZoomFitKt")

package org.maplibre.compose.camera.internal

import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.height
import androidx.compose.ui.unit.width
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import org.maplibre.compose.camera.CameraPosition
import org.maplibre.spatialk.geojson.BoundingBox
import org.maplibre.spatialk.geojson.Position

/**
 * The geographic fit an overlay [rect] (view `DpOffset` space) represents given the current [camera],
 * or `null` when it can't be applied. Corner resolution is supplied as [project] (`DpOffset` →
 * `Position`, `null` when the corner misses the map).
 *
 * The fit is the axis-aligned geographic box around the four projected corners, keeping the camera's
 * current bearing and tilt.
 *
 * Returns `null` when: the rect is narrower or shorter than 8 dp; any rect edge is not finite; any
 * corner misses ([project] returns null); or any projected corner has a non-finite coordinate.
 */
internal fun boxZoomFit(rect: DpRect, camera: CameraPosition, project: (DpOffset) -> Position?): BoxZoomFit? {
    // Too small a rect (e.g. a plain click) is not a selection.
    if (rect.width < 8.dp || rect.height < 8.dp) return null
    // Reject non-finite rect coordinates before projecting.
    if (!listOf(rect.left, rect.top, rect.right, rect.bottom).all { it.value.isFinite() }) return null
    // All four corners are needed because under bearing or tilt any corner can be the geographic
    // extreme. Their order doesn't matter to the min/max.
    val corners = listOf(
        DpOffset(rect.left, rect.top),
        DpOffset(rect.right, rect.top),
        DpOffset(rect.right, rect.bottom),
        DpOffset(rect.left, rect.bottom),
    )
    // Project all four corners; any miss cancels the whole fit.
    var minX = Double.POSITIVE_INFINITY
    // These infinities never reach the result, since the loop either returns null or updates every
    // bound four times.
    var maxX = Double.NEGATIVE_INFINITY
    var minY = Double.POSITIVE_INFINITY
    var maxY = Double.NEGATIVE_INFINITY
    for (corner in corners) {
        val pos = project(corner) ?: return null
        // Reject non-finite projected coordinates.
        if (!pos.longitude.isFinite() || !pos.latitude.isFinite()) return null
        // Unwrap this corner's longitude to within ±180° of the camera target so the hull accumulates
        // continuous (non-wrapping) min/max.
        val lon = pos.longitude + round((camera.target.longitude - pos.longitude) / 360.0) * 360.0
        // For example, with the target at 170 and a corner at -175, round(345 / 360) is 1, so the
        // corner becomes 185. The box then spans 170 to 185 rather than the whole globe, and
        // bounds may fall outside ±180.
        minX = min(minX, lon)
        maxX = max(maxX, lon)
        minY = min(minY, pos.latitude)
        maxY = max(maxY, pos.latitude)
    }
    return BoxZoomFit(BoundingBox(Position(minX, minY), Position(maxX, maxY)), camera.bearing, camera.tilt)
}
