/*
 * Composable top toolbars built from AspanTheme spacing, typography and colors. AspanTopBar lays
 * out one row: an optional back button, the title, any caller-supplied trailing content, then an
 * optional close button. LargeTopBar stacks a CollapsingTopBar over an optional subtitle. It
 * forwards its title, back handler, collapsing state and mode unchanged.
 */
package com.meltara.ui.components.toolbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meltara.ui.UiRes
import com.meltara.ui.back
import com.meltara.ui.close
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme

import org.jetbrains.compose.resources.stringResource

/**
 * Top toolbar-е на Aspan.
 *
 * Base toolbar-ът показва опционален back, leading title, optional trailing actions и optional close.
 */
@Composable
fun AspanTopBar(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    onClose: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = AspanTheme.spacing.sm,
                vertical = AspanTheme.spacing.sm,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null handler drops the button entirely rather than leaving a placeholder, so the title
        // then starts at the row's padded edge.
        if (onBack != null) {
            TopBarCircleIconButton(
                icon = AspanIcons.back,
                contentDescription = stringResource(UiRes.string.back),
                onClick = onBack,
            )
        }

        // weight(1f) gives the title all width left after the buttons and trailing content, so a
        // long title shrinks instead of pushing the close button out of the row.
        Text(
            text = title,
            style = AspanTheme.typography.title,
            color = AspanTheme.colors.primaryText,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = AspanTheme.spacing.sm),
        )

        // Trailing content is placed between the title and the close button, in the order it emits
        // its children.
        trailing?.invoke()

        if (onClose != null) {
            TopBarCircleIconButton(
                icon = AspanIcons.close,
                contentDescription = stringResource(UiRes.string.close),
                onClick = onClose,
            )
        }
    }
}

/**
 * Collapsing toolbar.
 *
 * Показва [CollapsingTopBar] с подадения [CollapsingState] и optional subtitle под него.
 */
@Composable
fun LargeTopBar(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    collapsingState: CollapsingState? = null,
    mode: CollapsingTitleMode = CollapsingTitleMode.Automatic,
) {
    // spacedBy adds an sm gap only between children, so with no subtitle there is no extra space
    // below the bar.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
    ) {
        CollapsingTopBar(
            title = title,
            collapsingState = collapsingState,
            mode = mode,
            onBack = onBack,
        )

        // Only null hides the subtitle; an empty string still renders a Text and adds the sm gap
        // above it.
        if (subtitle != null) {
            Text(
                text = subtitle,
                style = AspanTheme.typography.body,
                color = AspanTheme.colors.secondaryText,
            )
        }
    }
}
