/*
 * Tuning constants for the photo viewer, plus a helper that builds its black scrim.
 */
package com.meltara.ui.components.media

import androidx.compose.ui.graphics.Color

object PhotoViewerDefaults {
    const val MinScaleAtFullDrag: Float = 0.82f
    const val DismissDistanceFraction: Float = 0.14f
    const val DismissFlingVelocityPx: Float = 1600f
    const val ScrimMaxAlpha: Float = 0.88f

    /**
     * Alpha is clamped, so 1.3 yields opaque black and -0.2 yields fully transparent.
     */
    fun scrimColor(alpha: Float): Color = Color.Black.copy(alpha.coerceIn(0f, 1f))
}
