package com.meltara.ui.theme

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.EaseInCubic
import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import com.meltara.ui.components.overlay.BackdropCaptureController

/**
 * Drives the theme transition: snapshots the current UI via
 * [BackdropCaptureController], switches the theme underneath, and animates
 * [progress] while the snapshot is shown as an overlay.
 */
class ThemeRevealController(private val capture: BackdropCaptureController) {
    internal var overlayBitmap by mutableStateOf<ImageBitmap?>(null)
        private set
    internal var sourceBounds by mutableStateOf(Rect.Zero)
        private set
    internal var excludeBounds by mutableStateOf(Rect.Zero)
        private set
    internal var expand by mutableStateOf(true)
        private set
    internal val progress = Animatable(0f)

    fun captureModifier(): Modifier = capture.captureModifier()

    /**
     * [bounds] is the source area of the transition and [exclude] the area
     * kept apart from it; with empty [bounds] the change is applied without
     * animation.
     */
    suspend fun animateThemeChange(
        bounds: Rect,
        exclude: Rect = bounds,
        expand: Boolean,
        change: () -> Unit,
    ) {
        // While an overlay is showing, a transition is still running, so a second call returns at
        // once and its change is never applied.
        if (overlayBitmap != null) return
        // Only exactly Rect.Zero skips the animation.
        if (bounds == Rect.Zero) {
            change()
            return
        }
        // The snapshot is taken before change() runs, so the overlay holds the old theme while the
        // new one renders underneath.
        overlayBitmap = capture.snapshot()
        sourceBounds = bounds
        excludeBounds = exclude
        this.expand = expand
        try {
            if (expand) {
                // Progress is set to its start value before the theme switches, so the first new frame
                // is drawn at that start value.
                progress.snapTo(0f)
                change()
                progress.animateTo(1f, tween(700, easing = EaseInCubic))
            } else {
                // Collapse mode runs the progress backwards, from 1 down to 0.
                progress.snapTo(1f)
                change()
                progress.animateTo(0f, tween(700, easing = EaseOutCubic))
            }
        } finally {
            overlayBitmap = null
            capture.invalidate()
        }
    }
}
