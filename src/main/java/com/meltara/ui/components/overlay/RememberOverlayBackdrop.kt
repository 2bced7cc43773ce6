/*
 * Produces an overlay's blurred backdrop snapshot plus a readiness flag, taking the snapshot again
 * whenever the visibility, capture controller, blur radius or capture options change. A launched
 * effect clears both values while the overlay is hidden. Otherwise it asks the ambient capture
 * controller for a blurred snapshot, passing the platform view capture as a fallback, stores the
 * result and marks it ready.
 */
package com.meltara.ui.components.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * [OverlayBackdropState.ready] stays false until the first blurred capture after [visible]
 * becomes true.
 */
@Composable
fun rememberOverlayBackdrop(
    visible: Boolean,
    blurRadius: Dp = BackdropBlurDefaults.radius,
): OverlayBackdropState {
    val captureController = LocalBackdropCaptureController.current
    val platformBitmapCapture = rememberPlatformViewBitmapCapture()
    val preferPlatformViewCapture = rememberPreferViewBackdropCapture()
    val density = LocalDensity.current
    val radiusPx = with(density) { blurRadius.toPx() }
    val snapshot = remember { mutableStateOf<BackdropSnapshot?>(null) }
    val isReady = remember { mutableStateOf(false) }

    // A change in any key cancels and restarts this effect, so the snapshot is taken again for the
    // new radius or capture path.
    LaunchedEffect(
        visible,
        captureController,
        radiusPx,
        platformBitmapCapture,
        preferPlatformViewCapture,
    ) {
        if (!visible) {
            snapshot.value = null
            isReady.value = false
            return@LaunchedEffect
        }

        // Readiness is reset before capturing, so a snapshot left from an earlier run is not
        // reported ready while a new one is being taken.
        isReady.value = false
        val resolvedSnapshot =
            if (captureController != null) {
                captureController
                    .snapshotBlurredForOverlay(
                        radiusPx = radiusPx,
                        platformFallback = platformBitmapCapture,
                        preferPlatformCapture = preferPlatformViewCapture,
                    )
            } else {
                null
            }
        snapshot.value = resolvedSnapshot
        isReady.value = true
    }

    // A hidden overlay, or one with no controller, counts as ready at once. For example, with no
    // controller, ready is true even before the effect has run.
    val effectiveIsReady = !visible || captureController == null || isReady.value
    return OverlayBackdropState(
        snapshot = snapshot.value,
        ready = effectiveIsReady,
    )
}
