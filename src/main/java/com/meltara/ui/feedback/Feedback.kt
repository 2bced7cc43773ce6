/*
 * Renders a full-width inline message row with an icon and a line of text, coloured by feedback
 * type. Banner picks an accent from the theme for the given SnackbarType. It paints the rounded
 * background with that accent at 12% opacity and tints the icon with the full accent, while the
 * text keeps the theme's primary text colour.
 */
package com.meltara.ui.feedback

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme

/** Inline banner tinted with the accent colour of [type]. */
@Composable
fun Banner(text: String, type: SnackbarType, modifier: Modifier = Modifier) {
    val colors = AspanTheme.colors
    // The when has no else branch, so it compiles only while it covers every SnackbarType; a new
    // type needs its own branch here.
    val accent = when (type) {
        SnackbarType.Success -> colors.success
        SnackbarType.Warning -> colors.warning
        SnackbarType.Info -> colors.info
        SnackbarType.Error -> colors.error
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(AspanTheme.radius.md))
            .background(accent.copy(alpha = 0.12f))
            .padding(AspanTheme.spacing.md),
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Every type shows the same info glyph; only the tint and the spoken description, the enum
        // name such as "Warning", change.
        Icon(imageVector = AspanIcons.info, contentDescription = type.name, tint = accent)
        Text(text = text, style = AspanTheme.typography.bodySmall, color = colors.primaryText)
    }
}
