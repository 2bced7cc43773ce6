// Stand-in for maplibre-compose's MapState and rememberMapState: MapLibre Native can't run here,
// so the camera (position, last move reason, animations, fitting bounds into the view) is kept
// and computed here in Web Mercator, and the style content's sources and layers are kept as data.
package org.maplibre.compose.map

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sinh
import kotlin.math.tan
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.maplibre.compose.camera.CameraMoveReason
import org.maplibre.compose.camera.CameraPosition
import org.maplibre.compose.style.BaseStyle
import org.maplibre.compose.style.StyleState
import org.maplibre.spatialk.geojson.BoundingBox
import org.maplibre.spatialk.geojson.Position

private const val MinZoom = 0.0
private const val MaxZoom = 22.0
private const val MaxTilt = 60.0
private const val MaxLatitude = 85.05112878

/** World width in dp at zoom 0 (MapLibre's 512-dp tiles). */
private const val WorldSize = 512.0

private const val FrameMs = 16L

public class MapState internal constructor(
    public val runtime: MapRuntime,
    baseStyle: BaseStyle,
    cameraPosition: CameraPosition,
) {
    public var baseStyle: BaseStyle by mutableStateOf(baseStyle)
        internal set

    /** Sources and layers the style content added. */
    public val style: StyleState = StyleState()

    internal var styleContent: @Composable () -> Unit by mutableStateOf({})

    private var position by mutableStateOf(cameraPosition)

    public var cameraMoveReason: CameraMoveReason by mutableStateOf(CameraMoveReason.NONE)
        private set

    /** The map's size once laid out; zero before. */
    public var size: DpSize by mutableStateOf(DpSize.Zero)
        internal set

    /** Setting it moves the camera at once, as the program's move. */
    public var cameraPosition: CameraPosition
        get() = position
        set(value) = move(value, CameraMoveReason.PROGRAMMATIC)

    internal fun move(to: CameraPosition, reason: CameraMoveReason) {
        position = to.copy(
            target = Position(
                longitude = to.target.longitude,
                latitude = to.target.latitude.coerceIn(-MaxLatitude, MaxLatitude),
            ),
            zoom = to.zoom.coerceIn(MinZoom, MaxZoom),
            bearing = ((to.bearing % 360.0) + 360.0) % 360.0,
            tilt = to.tilt.coerceIn(0.0, MaxTilt),
        )
        cameraMoveReason = reason
    }

    /** Moves frame by frame over [duration]; the bearing turns the short way round. */
    public suspend fun animateCameraPosition(
        finalPosition: CameraPosition,
        duration: Duration = 300.milliseconds,
    ) {
        val from = position
        val frames = (duration.inWholeMilliseconds / FrameMs).coerceAtLeast(1L)
        var turn = (finalPosition.bearing - from.bearing) % 360.0
        if (turn > 180.0) turn -= 360.0
        if (turn < -180.0) turn += 360.0
        for (frame in 1..frames) {
            delay(FrameMs)
            val t = frame.toDouble() / frames
            move(
                CameraPosition(
                    target = Position(
                        longitude = from.target.longitude + (finalPosition.target.longitude - from.target.longitude) * t,
                        latitude = from.target.latitude + (finalPosition.target.latitude - from.target.latitude) * t,
                    ),
                    zoom = from.zoom + (finalPosition.zoom - from.zoom) * t,
                    bearing = from.bearing + turn * t,
                    tilt = from.tilt + (finalPosition.tilt - from.tilt) * t,
                ),
                CameraMoveReason.PROGRAMMATIC,
            )
        }
    }

    public suspend fun fitCameraToBounds(
        boundingBox: BoundingBox,
        bearing: Double = 0.0,
        tilt: Double = 0.0,
        paddingValues: PaddingValues = PaddingValues(0.dp),
    ) {
        move(cameraForBounds(boundingBox, bearing, tilt, paddingValues), CameraMoveReason.PROGRAMMATIC)
    }

    public suspend fun animateCameraToBounds(
        boundingBox: BoundingBox,
        bearing: Double = 0.0,
        tilt: Double = 0.0,
        paddingValues: PaddingValues = PaddingValues(0.dp),
        duration: Duration = 300.milliseconds,
    ) {
        animateCameraPosition(cameraForBounds(boundingBox, bearing, tilt, paddingValues), duration)
    }

    /**
     * The camera that shows [box] whole inside the view less [padding]. Waits for the first
     * layout, as the view's size decides the zoom.
     */
    private suspend fun cameraForBounds(
        box: BoundingBox,
        bearing: Double,
        tilt: Double,
        padding: PaddingValues,
    ): CameraPosition {
        val view = snapshotFlow { size }.first { it.width > 0.dp && it.height > 0.dp }
        val left = padding.calculateLeftPadding(LayoutDirection.Ltr).value
        val right = padding.calculateRightPadding(LayoutDirection.Ltr).value
        val top = padding.calculateTopPadding().value
        val bottom = padding.calculateBottomPadding().value
        val southWest = project(box.southwest, 0.0)
        val northEast = project(box.northeast, 0.0)
        val width = northEast.x - southWest.x
        val height = southWest.y - northEast.y
        val availableWidth = (view.width.value - left - right).coerceAtLeast(1f)
        val availableHeight = (view.height.value - top - bottom).coerceAtLeast(1f)
        // A box without extent on an axis puts no limit on the zoom along it.
        val zoom = min(
            if (width > 0.0) log2(availableWidth / width) else MaxZoom,
            if (height > 0.0) log2(availableHeight / height) else MaxZoom,
        ).coerceIn(MinZoom, MaxZoom)
        val scale = 2.0.pow(zoom)
        // The box's middle goes to the middle of the padded area, so the camera sits off it by
        // half the difference of the opposite paddings.
        val centre = World(
            (southWest.x + northEast.x) / 2 * scale - (left - right) / 2,
            (southWest.y + northEast.y) / 2 * scale - (top - bottom) / 2,
        )
        return CameraPosition(unproject(centre, zoom), zoom, bearing, tilt)
    }

    /** Where on the map the view's point [offset] (from its top left) lies; tilt is left out. */
    public fun positionAt(offset: DpOffset): Position {
        val camera = position
        val centre = project(camera.target, camera.zoom)
        val turned = rotate(
            World((offset.x.value - size.width.value / 2).toDouble(), (offset.y.value - size.height.value / 2).toDouble()),
            camera.bearing,
        )
        return unproject(centre + turned, camera.zoom)
    }

    /** Drags the map by [delta] dp, as a finger would: what was under it follows. */
    internal fun panBy(delta: Offset) {
        val camera = position
        val centre = project(camera.target, camera.zoom) - rotate(World(delta.x.toDouble(), delta.y.toDouble()), camera.bearing)
        move(camera.copy(target = unproject(centre, camera.zoom)), CameraMoveReason.GESTURE)
    }

    /** Changes the zoom by [levels], keeping what lies under [focus] (dp in the view) in place. */
    internal fun zoomBy(levels: Double, focus: Offset) {
        val camera = position
        val zoom = (camera.zoom + levels).coerceIn(MinZoom, MaxZoom)
        val focused = positionAt(DpOffset(focus.x.dp, focus.y.dp))
        val fromCentre = rotate(
            World((focus.x - size.width.value / 2).toDouble(), (focus.y - size.height.value / 2).toDouble()),
            camera.bearing,
        )
        val centre = project(focused, zoom) - fromCentre
        move(camera.copy(target = unproject(centre, zoom), zoom = zoom), CameraMoveReason.GESTURE)
    }

    internal fun rotateBy(degrees: Double) {
        move(position.copy(bearing = position.bearing - degrees), CameraMoveReason.GESTURE)
    }

    internal fun tiltBy(degrees: Double) {
        move(position.copy(tilt = position.tilt + degrees), CameraMoveReason.GESTURE)
    }

    /** A point of the world in dp, or a vector between such points (doubles: at zoom 22 the world is 2e9 dp wide). */
    private data class World(val x: Double, val y: Double) {
        operator fun plus(other: World) = World(x + other.x, y + other.y)

        operator fun minus(other: World) = World(x - other.x, y - other.y)
    }

    private fun rotate(vector: World, bearing: Double): World {
        val rad = bearing * PI / 180.0
        return World(
            vector.x * cos(rad) - vector.y * sin(rad),
            vector.x * sin(rad) + vector.y * cos(rad),
        )
    }

    // Web Mercator in dp of the world at [zoom], north-west corner at (0, 0).
    private fun project(position: Position, zoom: Double): World {
        val world = WorldSize * 2.0.pow(zoom)
        val lat = position.latitude.coerceIn(-MaxLatitude, MaxLatitude) * PI / 180.0
        return World(
            (position.longitude + 180.0) / 360.0 * world,
            (1.0 - ln(tan(PI / 4 + lat / 2)) / PI) / 2.0 * world,
        )
    }

    private fun unproject(point: World, zoom: Double): Position {
        val world = WorldSize * 2.0.pow(zoom)
        return Position(
            longitude = point.x / world * 360.0 - 180.0,
            latitude = atan(sinh(PI * (1.0 - 2.0 * point.y / world))) * 180.0 / PI,
        )
    }
}

/** A map's state with [cameraPosition] to start from; [styleContent] adds sources and layers. */
@Composable
public fun rememberMapState(
    runtime: MapRuntime,
    baseStyle: BaseStyle,
    cameraPosition: CameraPosition = CameraPosition(),
    styleContent: @Composable () -> Unit = {},
): MapState {
    val state = remember(runtime) { MapState(runtime, baseStyle, cameraPosition) }
    state.baseStyle = baseStyle
    state.styleContent = styleContent
    return state
}
