/*
 * Holds the two start-slop distances for a fit-bounds drag. Each starts from the given settings.
 * build passes their raw values to requireNonnegativeFinite before packing them into new
 * DragFitBoundsSettings.
 */
package org.maplibre.compose.interaction

import androidx.compose.ui.unit.Dp
import org.maplibre.compose.interaction.internal.DragFitBoundsSettings
import org.maplibre.compose.interaction.internal.requireNonnegativeFinite

@MapInteractionDsl
public class DragFitBoundsBuilder internal constructor(from: DragFitBoundsSettings) {
    /**
     * Fields left unset keep the value from the settings passed in.
     */
    public var startSlop: Dp = from.startSlop

    public var mouseStartSlop: Dp = from.mouseStartSlop

    internal fun build(): DragFitBoundsSettings {
        requireNonnegativeFinite(startSlop.value, "startSlop")
        requireNonnegativeFinite(mouseStartSlop.value, "mouseStartSlop")
        return DragFitBoundsSettings(
            startSlop = startSlop,
            mouseStartSlop = mouseStartSlop,
        )
    }
}
