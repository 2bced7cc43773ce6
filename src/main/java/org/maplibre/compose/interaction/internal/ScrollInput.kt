package org.maplibre.compose.interaction.internal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

/**
 * Converts a raw platform scroll delta to a logical [DpOffset].
 *
 * Divides `delta` by [Density.density] to convert from device pixels. Returns `null` for a
 * non-finite or non-positive density, and for zero or non-finite (NaN/Infinity) results.
 */
internal fun normalizeScroll(delta: Offset, density: Density): DpOffset? {
    // Checked before dividing, so a zero, negative or NaN density never yields infinite, NaN or
    // sign-flipped offsets.
    if (!density.density.isFinite() || density.density <= 0f) return null

    val logical = delta / density.density
    // Example: delta (0, 30) at density 3 gives (0, 10) dp.
    return if (logical.x.isFinite() && logical.y.isFinite() && logical != Offset.Zero) {
        DpOffset(logical.x.dp, logical.y.dp)
    } else {
        null
    }
}

/**
 * Sums the scroll delta of every change; an event with no changes yields Offset.Zero.
 */
internal val PointerEvent.totalScrollDelta: Offset
    get() = changes.fold(Offset.Zero) { total, change -> total + change.scrollDelta }
