package com.meltara.ui.components.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Floating modal card: shows [content] in the overlay host over a blurred backdrop snapshot.
 *
 * - The overlay is shown only once the backdrop is [OverlayBackdropState.ready].
 * - A scrim above the blur calls [onDismissRequest].
 */
@Composable
fun FloatingCardOverlay(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    blurRadius: Dp = BackdropBlurDefaults.radius,
    content: @Composable () -> Unit,
) {
    // Keeps the portal drawing the newest content lambda even if its body captured an older one.
    val latestContent by rememberUpdatedState(content)
    val overlayState = rememberOverlayBackdrop(visible = visible, blurRadius = blurRadius)

    // Waits for ready so the card never appears before its blurred backdrop is available.
    PortalToOverlay(visible = visible && overlayState.ready) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            BackdropBlur(
                snapshot = overlayState.snapshot,
                modifier = Modifier.fillMaxSize(),
                blurRadius = blurRadius,
            )
            // Box draws later children on top: the scrim covers the blur, and the content covers
            // the scrim.
            Scrim(
                color = BackdropBlurDefaults.scrimColor,
                onClick = onDismissRequest,
            )
            latestContent()
        }
    }
}
