// Stand-in for maplibre-compose's MaplibreMap: MapLibre Native can't run here, so the map paints
// a plain background (the base style's background colour) where the tiles would be, with the
// overlay content on top. Taps reach the MapInteractions callbacks; drags, pinches and twists move
// the MapState's camera as the gestures would (a two-finger vertical drag tilts).
package org.maplibre.compose.map

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import java.io.File
import kotlin.math.abs
import kotlin.math.log2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.interaction.MapClick
import org.maplibre.compose.interaction.MapInteractions
import org.maplibre.compose.interaction.internal.ClickCallback
import org.maplibre.compose.style.BaseStyle
import org.maplibre.compose.style.LocalStyleState

private val DefaultBackground = Color(0xFFEFEBE3)

/** Degrees of tilt per dp of a two-finger vertical drag. */
private const val TiltPerDp = 0.25

@Composable
public fun MaplibreMap(
    modifier: Modifier = Modifier,
    mapState: MapState,
    mapInteractions: MapInteractions = remember { MapInteractions() },
    options: MapUiOptions = remember { MapUiOptions {} },
    contentPadding: WindowInsets = WindowInsets(0, 0, 0, 0),
    content: @Composable BoxScope.() -> Unit = {},
) {
    val density = LocalDensity.current
    // The real map renders the whole style from any URI through MapLibre Native. This stub reads
    // only the background colour of a `file:` style, and uses DefaultBackground while loading and
    // for other styles.
    val background by produceState(DefaultBackground, mapState.baseStyle) {
        value = withContext(Dispatchers.IO) { styleBackground(mapState.baseStyle) } ?: DefaultBackground
    }
    // The options and contentPadding arguments are ignored in this stub, whereas maplibre-compose
    // applies the render mode and pads the map's ornaments.
    Box(
        modifier
            .background(background)
            .onSizeChanged { mapState.size = with(density) { DpSize(it.width.toDp(), it.height.toDp()) } }
            .pointerInput(mapState, mapInteractions) { detectClicks(mapState, mapInteractions) }
            .pointerInput(mapState, mapInteractions) { detectCameraGestures(mapState, mapInteractions) },
    ) {
        CompositionLocalProvider(LocalStyleState provides mapState.style) {
            mapState.styleContent()
        }
        content()
    }
}

private suspend fun PointerInputScope.detectClicks(state: MapState, interactions: MapInteractions) {
    fun click(at: Offset) = DpOffset(at.x.toDp(), at.y.toDp()).let { MapClick(state.positionAt(it), it) }

    fun ClickCallback?.dispatch(event: MapClick): ClickResult = this?.invoke(event) ?: ClickResult.Pass
    detectTapGestures(
        onTap = { at ->
            val event = click(at)
            if (interactions.callbacks.click.dispatch(event) == ClickResult.Pass) {
                interactions.callbacks.unhandledClick.dispatch(event)
            }
        },
        // A double tap nobody consumed zooms in one level around it, as MapLibre's does.
        onDoubleTap = { at ->
            if (interactions.callbacks.doubleClick.dispatch(click(at)) == ClickResult.Pass && interactions.zoom.enabled) {
                interactions.zoom.start?.invoke()
                state.zoomBy(1.0, Offset(at.x.toDp().value, at.y.toDp().value))
            }
        },
        onLongPress = { at -> interactions.callbacks.longClick.dispatch(click(at)) },
    )
}

/**
 * The stub follows camera gestures with Compose pointer input instead of MapLibre Native's gesture
 * detectors, so no gesture keeps moving after release. The tilt momentum settings in
 * MapInteractions are never read.
 */
private suspend fun PointerInputScope.detectCameraGestures(state: MapState, interactions: MapInteractions) {
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false)
        var moving = false
        var travel = Offset.Zero
        val started = mutableSetOf<String>()
        fun startOnce(name: String, start: (() -> Unit)?) {
            if (started.add(name)) start?.invoke()
        }
        do {
            val event = awaitPointerEvent()
            // Content on top of the map took these pointers.
            if (event.changes.any { it.isConsumed }) break
            val pan = event.calculatePan()
            val zoom = event.calculateZoom()
            val rotation = event.calculateRotation()
            if (!moving) {
                travel += pan
                moving = travel.getDistance() > viewConfiguration.touchSlop || zoom != 1f || rotation != 0f
            }
            if (moving) {
                val fingers = event.changes.count { it.pressed }
                val centroid = event.calculateCentroid()
                val tilting = fingers >= 2 && abs(pan.y) > 2 * abs(pan.x) && abs(zoom - 1f) < 0.01f && abs(rotation) < 1f
                if (tilting && interactions.tilt.enabled) {
                    startOnce("tilt", interactions.tiltStart)
                    state.tiltBy(-pan.y.toDp().value * TiltPerDp)
                } else {
                    if (pan != Offset.Zero && interactions.pan.enabled) {
                        startOnce("pan", interactions.pan.start)
                        state.panBy(Offset(pan.x.toDp().value, pan.y.toDp().value))
                    }
                    if (zoom != 1f && interactions.zoom.enabled) {
                        startOnce("zoom", interactions.zoom.start)
                        state.zoomBy(log2(zoom.toDouble()), Offset(centroid.x.toDp().value, centroid.y.toDp().value))
                    }
                    if (rotation != 0f && interactions.rotate.enabled) {
                        startOnce("rotate", interactions.rotate.start)
                        state.rotateBy(rotation.toDouble())
                    }
                }
                event.changes.forEach { if (it.positionChanged()) it.consume() }
            }
        } while (event.changes.any { it.pressed })
    }
}

/** The colour of the style's background layer (`#rrggbb` or `#rrggbbaa`), read from a `file:` style. */
private fun styleBackground(style: BaseStyle): Color? = runCatching {
    val uri = (style as? BaseStyle.Uri)?.uri ?: return null
    if (!uri.startsWith("file:")) return null
    val json = Json.parseToJsonElement(File(uri.removePrefix("file://").removePrefix("file:")).readText()) as JsonObject
    val layer = (json["layers"] as JsonArray).map { it as JsonObject }
        .first { it["type"]?.jsonPrimitive?.content == "background" }
    val hex = (layer["paint"] as JsonObject)["background-color"]!!.jsonPrimitive.content.removePrefix("#")
    val rgb = hex.take(6).toLong(16)
    val alpha = if (hex.length == 8) hex.substring(6).toLong(16) else 0xFF
    Color((alpha shl 24) or rgb)
}.getOrNull()
