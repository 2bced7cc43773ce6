/*
 * Holds slop, anchor and degrees-per-dp rates for rotate and tilt drags, all starting from the
 * given settings. build checks the slops through requireNonnegativeFinite and requires the two
 * rates to be finite, then packs everything into new DragRotateTiltSettings.
 */
package org.maplibre.compose.interaction

import androidx.compose.ui.unit.Dp
import kotlin.math.abs
import org.maplibre.compose.interaction.internal.DragRotateTiltSettings
import org.maplibre.compose.interaction.internal.requireNonnegativeFinite

@MapInteractionDsl
public class DragRotateTiltBuilder internal constructor(from: DragRotateTiltSettings) {
    public var startSlop: Dp = from.startSlop

    public var mouseStartSlop: Dp = from.mouseStartSlop

    /**
     * The anchor is copied into the settings without any check.
     */
    public var anchor: GestureAnchor = from.anchor

    public var bearingDegreesPerDp: Double = from.bearingDegreesPerDp

    public var pitchDegreesPerDp: Double = from.pitchDegreesPerDp

    internal fun build(): DragRotateTiltSettings {
        requireNonnegativeFinite(startSlop.value, "startSlop")
        requireNonnegativeFinite(mouseStartSlop.value, "mouseStartSlop")
        // abs(x) <= Double.MAX_VALUE is false only for NaN and both infinities. For example, -2.0
        // passes but Double.POSITIVE_INFINITY fails, so negative rates are allowed here, unlike
        // the slops.
        require(abs(bearingDegreesPerDp) <= Double.MAX_VALUE) { "bearingDegreesPerDp must be finite" }
        require(abs(pitchDegreesPerDp) <= Double.MAX_VALUE) { "pitchDegreesPerDp must be finite" }
        return DragRotateTiltSettings(
            startSlop = startSlop,
            mouseStartSlop = mouseStartSlop,
            anchor = anchor,
            bearingDegreesPerDp = bearingDegreesPerDp,
            pitchDegreesPerDp = pitchDegreesPerDp,
        )
    }
}
