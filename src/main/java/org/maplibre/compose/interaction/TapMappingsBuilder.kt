/*
 * Collects tap rows in call order, each pairing a pointer pattern built from the given pointer
 * types and modifiers with a TapResponse. otherwise appends a row with a no-argument pattern and
 * locks the builder. After that, any later on or otherwise throws IllegalArgumentException.
 */
package org.maplibre.compose.interaction

import androidx.compose.ui.input.pointer.PointerType
import org.maplibre.compose.interaction.internal.PointerPattern
import org.maplibre.compose.interaction.internal.TapMapping

@MapInteractionDsl
public class TapMappingsBuilder internal constructor() {

    private val rows = mutableListOf<TapMapping>()
    private var hasOtherwise = false

    public fun on(
        pointerTypes: Set<PointerType>? = null,
        modifiers: ModifierMatch? = null,
        response: TapResponse,
    ) {
        require(!hasOtherwise) { "otherwise must be the final row" }
        rows +=
            TapMapping(
                pattern =
                    PointerPattern(
                        pointerTypes = pointerTypes?.toSet<PointerType>(),
                        modifiers = modifiers,
                    ),
                response = response,
            )
    }

    public fun otherwise(
        response: TapResponse,
    ) {
        require(!hasOtherwise) { "otherwise must be the final row" }
        hasOtherwise = true
        rows += TapMapping(pattern = PointerPattern(), response = response)
    }

    /**
     * Returns a copy, so the builder's own mutable list is never handed out.
     */
    internal fun build(): List<TapMapping> = rows.toList()
}
