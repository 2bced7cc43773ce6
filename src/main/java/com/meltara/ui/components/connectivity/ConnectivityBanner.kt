/*
 * Shows a full-width, bottom-anchored banner whenever the given kind is not None, and animates it
 * in and out with durations taken from the theme's motion tokens. A remembered copy of the last
 * non-None kind drives the text, so the exit animation still shows meaningful copy after the
 * caller has switched to None. Colors, spacing and typography all come from AspanTheme, so this
 * composable must run inside that theme.
 */
package com.meltara.ui.components.connectivity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import com.meltara.ui.UiRes
import com.meltara.ui.connectivity_offline
import com.meltara.ui.connectivity_unreachable
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme
import org.jetbrains.compose.resources.stringResource

/**
 * The connectivity banner itself: a bottom-anchored notification that expands in above the
 * navigation bar insets and auto-dismisses when the kind clears. The icon reads as crossed-out/disabled
 * (`cloud-off`); the copy differs by [kind] — network lost vs backend unreachable.
 */
@Composable
fun ConnectivityBanner(
    kind: ConnectivityBannerKind,
    modifier: Modifier = Modifier,
) {
    // Keeps the last visible kind, so the banner keeps its copy while it animates out.
    val shownKind = remember { mutableStateOf(kind) }
    // This runs on every composition but writes only non-None kinds. A change from Offline to None
    // therefore leaves shownKind at Offline, and the shrinking banner keeps the offline text.
    if (kind != ConnectivityBannerKind.None) shownKind.value = kind
    // Entering uses slowMs and leaving uses normalMs. The banner expands from the bottom and
    // shrinks toward the bottom, so its upper edge moves while its lower edge stays on the
    // navigation bar.
    AnimatedVisibility(
        visible = kind != ConnectivityBannerKind.None,
        modifier = modifier.fillMaxWidth(),
        enter =
            expandVertically(
                animationSpec = tween(durationMillis = AspanTheme.motion.slowMs),
                expandFrom = Alignment.Bottom,
            ) + fadeIn(animationSpec = tween(durationMillis = AspanTheme.motion.slowMs)),
        exit =
            shrinkVertically(
                animationSpec = tween(durationMillis = AspanTheme.motion.normalMs),
                shrinkTowards = Alignment.Bottom,
            ) + fadeOut(animationSpec = tween(durationMillis = AspanTheme.motion.normalMs)),
    ) {
        // The colors are swapped on purpose: primaryText fills the background, and the theme's
        // background color tints the icon and text.
        val colors = AspanTheme.colors
        // Order matters here: the background comes before the navigation-bar insets padding, so
        // the fill extends under the system bar while the content sits above it. The polite live
        // region lets accessibility services announce changes to the text.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement =
                Arrangement.spacedBy(AspanTheme.spacing.sm, Alignment.CenterHorizontally),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(colors.primaryText)
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .padding(
                        horizontal = AspanTheme.spacing.lg,
                        vertical = AspanTheme.spacing.sm,
                    )
                    .semantics { liveRegion = LiveRegionMode.Polite },
        ) {
            // The null contentDescription marks the icon as decorative, so the text alone carries
            // the message.
            Icon(
                imageVector = AspanIcons.cloudOff,
                contentDescription = null,
                tint = colors.background,
            )
            // weight with fill = false caps the text at the remaining width so long copy wraps,
            // without stretching the text, which keeps the centered spacedBy arrangement intact.
            Text(
                text =
                    stringResource(
                        when (shownKind.value) {
                            ConnectivityBannerKind.Offline -> UiRes.string.connectivity_offline
                            // During the exit animation the row shows the last visible kind, so
                            // the fading banner keeps its copy. Listing None keeps the when
                            // exhaustive.
                            ConnectivityBannerKind.Unreachable,
                            ConnectivityBannerKind.None,
                            -> UiRes.string.connectivity_unreachable
                        },
                    ),
                style = AspanTheme.typography.bodySmall,
                color = colors.background,
                modifier = Modifier.weight(1f, fill = false),
            )
        }
    }
}
