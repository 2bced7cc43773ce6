// Stand-in for the settings maplibre-compose's interaction builders produce: MapLibre Native
// can't run here; the stand-in map reads these to answer taps and camera gestures.
package org.maplibre.compose.interaction.internal

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import org.maplibre.compose.interaction.ClickResult
import org.maplibre.compose.interaction.MapClick

internal typealias ClickCallback = (MapClick) -> ClickResult

/** [click] sees a tap first; what it passes (or every tap, without it) goes to [unhandledClick]. */
internal data class InteractionCallbacks(
    val click: ClickCallback? = null,
    val unhandledClick: ClickCallback? = null,
    val doubleClick: ClickCallback? = null,
    val longClick: ClickCallback? = null,
)

/** One camera gesture: whether it moves the camera, and what runs when it starts. */
internal data class CameraGesture(
    val enabled: Boolean = true,
    val start: (() -> Unit)? = null,
)

internal data class TiltMomentum(
    val enabled: Boolean = true,
    val minimumSpeed: Double = 30.0,
    val duration: Duration = 300.milliseconds,
)

internal data class TiltCameraConfiguration(
    val enabled: Boolean = true,
    val momentum: TiltMomentum = TiltMomentum(),
)
