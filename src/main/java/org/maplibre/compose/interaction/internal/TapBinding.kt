/*
 * Immutable tap settings whose defaults are enabled, a null pointer-type set, no mappings, the
 * Input anchor and a zoom step of 1.0.
 */
package org.maplibre.compose.interaction.internal

import androidx.compose.ui.input.pointer.PointerType
import org.maplibre.compose.interaction.GestureAnchor

internal data class TapBinding(
    val enabled: Boolean = true,
    val pointerTypes: Set<PointerType>? = null,
    val mappings: List<TapMapping> = emptyList(),
    val anchor: GestureAnchor = GestureAnchor.Input,
    val zoomStep: Double = 1.0,
)
