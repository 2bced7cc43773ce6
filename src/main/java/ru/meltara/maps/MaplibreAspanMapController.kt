/*
 * Drives a MapLibre Compose MapState from the app's own camera type and lists of GeoPoint. Two
 * mapping extensions convert between AspanMapCamera and CameraPosition. The camera property writes
 * changes synchronously. Animations and bounds fitting run in coroutines launched on the supplied
 * scope, so those calls return before the camera moves. Bounds fitting builds a box from the
 * points, widening it when they share a latitude or longitude, and pads the top so a pin at the
 * edge stays visible.
 */
package ru.meltara.maps

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.maplibre.compose.camera.CameraPosition
import org.maplibre.compose.map.MapState
import org.maplibre.spatialk.geojson.BoundingBox
import org.maplibre.spatialk.geojson.Position
import ru.meltara.domain.model.GeoPoint

internal class MaplibreAspanMapController(
    private val mapState: MapState,
    private val scope: CoroutineScope,
) : AspanMapController {

    /**
     * Each read converts the current MapState position afresh; a write replaces it at once without
     * animation.
     */
    override var camera: AspanMapCamera
        get() = mapState.cameraPosition.toAspan()
        set(value) {
            mapState.cameraPosition = value.toCameraPosition()
        }

    /**
     * The camera moves in the launched animation, so reading camera right after may still return
     * the old position. If the animation fails, the camera is set to the target at once.
     */
    override fun animateCamera(camera: AspanMapCamera) {
        val target = camera.toCameraPosition()
        scope.launch {
            // CancellationException is excluded so that cancelling the scope stops the animation
            // instead of snapping the camera to the target.
            runCatching { mapState.animateCameraPosition(target) }
                .onFailure { if (it !is CancellationException) mapState.cameraPosition = target }
        }
    }

    override fun fitBounds(points: List<GeoPoint>, paddingDp: Float) {
        if (points.isEmpty()) return
        // One point cannot form a box, so only the target moves; zoom, bearing and tilt stay as
        // they are.
        if (points.size == 1) {
            camera = camera.copy(target = points.first())
            return
        }
        scope.launch {
            mapState.fitCameraToBounds(
                points.toBoundingBox(),
                paddingValues = pinAwareBoundsPadding(paddingDp),
            )
        }
    }

    override fun animateFitBounds(points: List<GeoPoint>, paddingDp: Float) {
        if (points.isEmpty()) return
        if (points.size == 1) {
            // Same single-point case as fitBounds, but animated through animateCamera.
            animateCamera(camera.copy(target = points.first()))
            return
        }
        scope.launch {
            mapState.animateCameraToBounds(
                points.toBoundingBox(),
                paddingValues = pinAwareBoundsPadding(paddingDp),
            )
        }
    }
}

/**
 * Отступы для подгонки камеры под точки: верхний не меньше высоты пина плюс 12 dp,
 * чтобы пин у верхней границы помещался на экране.
 */
internal fun pinAwareBoundsPadding(edgeDp: Float): PaddingValues {
    // Negative padding is clamped to zero.
    val horizontal = edgeDp.coerceAtLeast(0f)
    val pinTopExtra = mapMarkerPinSize.height.value + 12f
    // Example: with edgeDp 16 and a pin 40 dp tall, top is max(16, 52) = 52 dp, while the sides
    // and bottom stay 16 dp.
    val top = max(horizontal, pinTopExtra)
    return PaddingValues(
        start = horizontal.dp,
        top = top.dp,
        end = horizontal.dp,
        bottom = horizontal.dp,
    )
}

internal fun AspanMapCamera.toCameraPosition(): CameraPosition = CameraPosition(
    target = Position(latitude = target.latitude, longitude = target.longitude),
    zoom = zoom,
    bearing = bearing,
    tilt = tilt,
)

internal fun CameraPosition.toAspan(): AspanMapCamera = AspanMapCamera(
    target = GeoPoint(latitude = target.latitude, longitude = target.longitude),
    zoom = zoom,
    bearing = bearing,
    tilt = tilt,
)

private fun List<GeoPoint>.toBoundingBox(): BoundingBox {
    var west = minOf { it.longitude }
    var east = maxOf { it.longitude }
    var south = minOf { it.latitude }
    var north = maxOf { it.latitude }
    // If every point shares one longitude or one latitude, the box has no width or height. Both
    // axes are then widened by 0.01 degrees, for example longitudes 37.6..37.6 become
    // 37.59..37.61.
    if (west == east || south == north) {
        val pad = 0.01
        west -= pad
        east += pad
        south -= pad
        north += pad
    }
    return BoundingBox(west = west, south = south, east = east, north = north)
}
