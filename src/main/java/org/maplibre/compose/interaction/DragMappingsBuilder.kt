/*
 * Collects an ordered list of rows, each pairing a PointerPattern with a DragResponse. on appends
 * rows in call order. otherwise appends a final row whose PointerPattern is built with no
 * arguments. After otherwise, any further on or otherwise call throws IllegalArgumentException, so
 * that row always stays last.
 */
package org.maplibre.compose.interaction

import androidx.compose.ui.input.pointer.PointerType
import org.maplibre.compose.interaction.internal.DragMapping
import org.maplibre.compose.interaction.internal.PointerPattern

@MapInteractionDsl
public class DragMappingsBuilder internal constructor() {
    private val rows = mutableListOf<DragMapping>()
    private var hasOtherwise = false

    /**
     * A null argument is passed as null into the pattern rather than being replaced by a default.
     */
    public fun on(
        pointerTypes: Set<PointerType>? = null,
        button: PointerButton? = null,
        modifiers: ModifierMatch? = null,
        response: DragResponse,
    ) {
        require(!hasOtherwise) { "otherwise must be the final row" }
        rows +=
            DragMapping(
                pattern =
                    PointerPattern(
                        pointerTypes = pointerTypes?.toSet(),
                        button = button,
                        modifiers = modifiers,
                    ),
                response = response,
            )
    }

    public fun otherwise(response: DragResponse) {
        require(!hasOtherwise) { "otherwise must be the final row" }
        hasOtherwise = true
        rows += DragMapping(pattern = PointerPattern(), response = response)
    }

    /**
     * toList returns a new list, so rows added after build do not show up in a list already
     * returned.
     */
    internal fun build(): List<DragMapping> = rows.toList()
}
