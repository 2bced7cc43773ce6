package com.meltara.ui.components.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

/**
 * CompositionLocal exposing the active [OverlayHostState].
 *
 * Default is `null` so calls like `PortalToOverlay` can gracefully degrade
 * to inline rendering when no host is installed.
 */
val LocalOverlayHostState = staticCompositionLocalOf<OverlayHostState?> { null }

/**
 * Remember a new [OverlayHostState].
 */
@Composable
fun rememberOverlayHostState(): OverlayHostState = remember { OverlayHostState() }

/**
 * Host that renders entries from [OverlayHostState] in presentation order.
 */
@Composable
fun OverlayHost(
    state: OverlayHostState,
    modifier: Modifier = Modifier,
) {
    val entries = state.entries
    Box(
        modifier = modifier
            .fillMaxSize()
            .zIndex(10f),
        contentAlignment = Alignment.TopStart,
    ) {
        // Entries draw in list order, so later-presented overlays sit on top.
        entries.forEach { e ->
            key(e.id) {
                e.content()
            }
        }
    }
}

/**
 * Render [content] into the overlay host when [visible] is true.
 *
 * Without an installed host, [content] is rendered inline.
 */
@Composable
fun PortalToOverlay(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    val host = LocalOverlayHostState.current
    val latestContent = rememberUpdatedState(content)

    // Stable ID for this portal callsite.
    val id = remember { Any() }

    // Without a host, no effect is registered and content follows visible inline.
    if (host == null) {
        if (visible) content()
        return
    }

    DisposableEffect(visible, host) {
        if (visible) {
            // The lambda reads latestContent on each composition, so the overlay shows the newest
            // content. Because the effect is keyed only on visible and host, a content change
            // never re-presents the entry.
            host.present(id) { latestContent.value() }
        } else {
            host.dismiss(id)
        }

        // This also runs before the effect restarts on a change of visible or host, so the entry
        // is removed from the old host. Dismissing an absent id does nothing.
        onDispose {
            // Always dismiss when leaving composition.
            host.dismiss(id)
        }
    }
}
