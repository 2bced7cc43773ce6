/*
 * Collects scroll rows in call order, each pairing a pointer pattern built from the given pointer
 * types and modifiers with a ScrollResponse. Rows are added by on and otherwise. Once otherwise
 * has run, any further call throws IllegalArgumentException. build hands back a copy of the list.
 */
package org.maplibre.compose.interaction

import androidx.compose.ui.input.pointer.PointerType
import org.maplibre.compose.interaction.internal.PointerPattern
import org.maplibre.compose.interaction.internal.ScrollMapping

@MapInteractionDsl
public class ScrollMappingsBuilder internal constructor() {

    private val rows = mutableListOf<ScrollMapping>()
    /**
     * Set by otherwise and never cleared, so it stops any more rows being added.
     */
    private var hasOtherwise = false

    public fun on(
        pointerTypes: Set<PointerType>? = null,
        modifiers: ModifierMatch? = null,
        response: ScrollResponse,
    ) {
        require(!hasOtherwise) { "otherwise must be the final row" }
        rows +=
            ScrollMapping(
                pattern =
                    PointerPattern(
                        pointerTypes = pointerTypes?.toSet<PointerType>(),
                        modifiers = modifiers,
                    ),
                response = response,
            )
    }

    public fun otherwise(
        response: ScrollResponse,
    ) {
        require(!hasOtherwise) { "otherwise must be the final row" }
        hasOtherwise = true
        rows += ScrollMapping(pattern = PointerPattern(), response = response)
    }

    /**
     * Returns a copy, so later calls on this builder leave an already built list unchanged.
     */
    internal fun build(): List<ScrollMapping> = rows.toList()
}
