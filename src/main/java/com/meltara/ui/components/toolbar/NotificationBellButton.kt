/*
 * Stacks a circular top-bar icon button and an optional count badge in one Box, so the badge can
 * be pinned to the button's top-end corner. The badge is a caption-styled Text on an error-colored
 * circle. Only the icon button receives the click handler, and its content description comes from
 * a localized string resource.
 */
package com.meltara.ui.components.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meltara.ui.UiRes
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.more_notifications
import com.meltara.ui.theme.AspanTheme
import org.jetbrains.compose.resources.stringResource

/**
 * The bell in a top bar's actions, with a count badge while [unreadCount] is above zero; counts
 * past 99 read "99+".
 */
@Composable
fun NotificationBellButton(
    unreadCount: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Box children draw in order, so the badge, composed second, sits over the button's corner
    // rather than beside it.
    Box(modifier = modifier) {
        TopBarCircleIconButton(
            icon = AspanIcons.notification,
            contentDescription = stringResource(UiRes.string.more_notifications),
            onClick = onClick,
        )
        // Zero and negative counts show no badge at all. For example, 5 reads "5" and 150 reads
        // "99+".
        if (unreadCount > 0) {
            Text(
                text = if (unreadCount > 99) "99+" else unreadCount.toString(),
                style = AspanTheme.typography.caption,
                color = AspanTheme.colors.surface,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .defaultMinSize(minWidth = 18.dp)
                    .background(AspanTheme.colors.error, CircleShape)
                    .padding(horizontal = 4.dp),
            )
        }
    }
}
