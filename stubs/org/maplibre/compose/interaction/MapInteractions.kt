// Stand-in for maplibre-compose's MapInteractions DSL: MapLibre Native can't run here, so the
// stand-in map hands taps to these callbacks and moves its camera on pan, zoom, rotate and tilt
// gestures, running each gesture's onStart first.
package org.maplibre.compose.interaction

import androidx.compose.ui.unit.DpOffset
import org.maplibre.compose.interaction.internal.CameraGesture
import org.maplibre.compose.interaction.internal.ClickCallback
import org.maplibre.compose.interaction.internal.InteractionCallbacks
import org.maplibre.compose.interaction.internal.TiltCameraConfiguration
import org.maplibre.spatialk.geojson.Position

@DslMarker
public annotation class MapInteractionDsl

/** Whether a click callback took the click ([Consume]) or lets the next one see it ([Pass]). */
public enum class ClickResult {
    Pass,
    Consume,
}

/** A tap on the map: where on the map and where in the view. */
public data class MapClick(val position: Position, val offset: DpOffset)

@MapInteractionDsl
public class ClickCallbackBuilder internal constructor(
    internal var event: ClickCallback?,
    internal var unhandled: ClickCallback?,
) {
    /** Runs for taps no other callback consumed. */
    public fun onUnhandled(block: (MapClick) -> ClickResult) {
        unhandled = block
    }
}

@MapInteractionDsl
public class DoubleClickCallbackBuilder internal constructor(internal var event: ClickCallback?)

@MapInteractionDsl
public class LongClickCallbackBuilder internal constructor(internal var event: ClickCallback?)

@MapInteractionDsl
public class CameraGestureBuilder internal constructor(from: CameraGesture) {
    public var enabled: Boolean = from.enabled
    private var start = from.start

    public fun onStart(block: (() -> Unit)?) {
        start = block
    }

    internal fun build(): CameraGesture = CameraGesture(enabled, start)
}

@MapInteractionDsl
public class CameraInteractionsBuilder internal constructor(private val into: MapInteractions) {
    public fun pan(block: CameraGestureBuilder.() -> Unit) {
        into.pan = CameraGestureBuilder(into.pan).apply(block).build()
    }

    public fun zoom(block: CameraGestureBuilder.() -> Unit) {
        into.zoom = CameraGestureBuilder(into.zoom).apply(block).build()
    }

    public fun rotate(block: CameraGestureBuilder.() -> Unit) {
        into.rotate = CameraGestureBuilder(into.rotate).apply(block).build()
    }

    public fun tilt(block: TiltCameraBuilder.() -> Unit) {
        val builder = TiltCameraBuilder(into.tilt, into.tiltStart).apply(block)
        into.tilt = builder.build()
        into.tiltStart = builder.start
    }
}

@MapInteractionDsl
public class MapInteractionsBuilder internal constructor(private val into: MapInteractions) {
    public fun callbacks(block: InteractionCallbacksBuilder.() -> Unit) {
        into.callbacks = InteractionCallbacksBuilder(into.callbacks).apply(block).build()
    }

    public fun camera(block: CameraInteractionsBuilder.() -> Unit) {
        CameraInteractionsBuilder(into).block()
    }
}

/** What taps and gestures on a map do. */
public class MapInteractions internal constructor() {
    internal var callbacks = InteractionCallbacks()
    internal var pan = CameraGesture()
    internal var zoom = CameraGesture()
    internal var rotate = CameraGesture()
    internal var tilt = TiltCameraConfiguration()
    internal var tiltStart: (() -> Unit)? = null
}

public fun MapInteractions(block: MapInteractionsBuilder.() -> Unit = {}): MapInteractions =
    MapInteractions().also { MapInteractionsBuilder(it).block() }
