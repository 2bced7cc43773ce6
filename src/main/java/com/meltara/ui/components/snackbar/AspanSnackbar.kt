package com.meltara.ui.components.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import com.meltara.ui.UiRes
import com.meltara.ui.components.button.TertiaryButton
import com.meltara.ui.feedback_type_error
import com.meltara.ui.feedback_type_info
import com.meltara.ui.feedback_type_success
import com.meltara.ui.feedback_type_warning
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme
import org.jetbrains.compose.resources.stringResource

/**
 * Non-blocking notification with optional [message] and [action].
 *
 * The leading icon defaults from [type] and is tinted with the [type] accent
 * color; the row itself sits on the surface color. [icon] overrides the icon
 * while keeping the type accent; `null` keeps the type-derived icon. The icon
 * is described by the localized type label. The action button shows only when
 * both [action] and [onAction] are given.
 */
@Composable
fun AspanSnackbar(
    title: String,
    type: SnackbarType,
    modifier: Modifier = Modifier,
    message: String? = null,
    action: String? = null,
    onAction: (() -> Unit)? = null,
    icon: ImageVector? = null,
) {
    val colors = AspanTheme.colors
    // Each of these whens must cover every case, so a new SnackbarType won't compile until all
    // three handle it.
    val accent = when (type) {
        SnackbarType.Success -> colors.success
        SnackbarType.Error -> colors.error
        SnackbarType.Warning -> colors.warning
        SnackbarType.Info -> colors.info
    }
    val resolvedIcon = icon ?: when (type) {
        SnackbarType.Success -> AspanIcons.check
        SnackbarType.Error -> AspanIcons.error
        SnackbarType.Warning -> AspanIcons.warning
        SnackbarType.Info -> AspanIcons.info
    }
    val typeLabel = stringResource(
        when (type) {
            SnackbarType.Success -> UiRes.string.feedback_type_success
            SnackbarType.Error -> UiRes.string.feedback_type_error
            SnackbarType.Warning -> UiRes.string.feedback_type_warning
            SnackbarType.Info -> UiRes.string.feedback_type_info
        },
    )
    // Clip comes before background so the surface fill follows the rounded corners. Padding comes
    // after, so the inset stays inside the filled area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AspanTheme.radius.md))
            .background(colors.surface)
            .padding(AspanTheme.spacing.md),
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // typeLabel is the content description, so assistive tech announces the type, which the
        // tint alone doesn't convey.
        Icon(resolvedIcon, typeLabel, tint = accent)
        // weight(1f) gives the text column the leftover width. Long text then wraps instead of
        // squeezing the action button.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(title, color = colors.primaryText, style = AspanTheme.typography.bodySmall)
            if (message != null) {
                Text(message, color = colors.secondaryText, style = AspanTheme.typography.caption)
            }
        }
        // The button needs both a label and a callback; if either one is missing, no button
        // appears and nothing signals the omission.
        if (action != null && onAction != null) {
            TertiaryButton(action, onAction)
        }
    }
}
