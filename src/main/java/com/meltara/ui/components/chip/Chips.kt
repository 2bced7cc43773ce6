/*
 * Builds two chip composables, each a single styled Text using AspanTheme colors, radii, spacing
 * and typography. StatusChip turns a StatusType into a background and foreground pair. Four of the
 * five types put full-strength text over a 12% alpha tint of the same color, and Neutral uses the
 * plain background with secondary text. FilterChip picks its colors from the selected and enabled
 * flags and outlines itself only when unselected. It responds to clicks only while enabled and
 * keeps its label to one ellipsized line.
 */
package com.meltara.ui.components.chip

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meltara.ui.theme.AspanTheme

/** Status chip — neutral/info/success/warning/error with tinted background. */
@Composable
fun StatusChip(
    text: String,
    type: StatusType,
    modifier: Modifier = Modifier,
) {
    val colors = AspanTheme.colors
    // Example: Error gives a fill of colors.error at alpha 0.12 and text in colors.error at full
    // alpha, so the label stands out from its fill.
    val (bg, fg) = when (type) {
        StatusType.Neutral -> colors.background to colors.secondaryText
        StatusType.Info -> colors.info.copy(alpha = 0.12f) to colors.info
        StatusType.Success -> colors.success.copy(alpha = 0.12f) to colors.success
        StatusType.Warning -> colors.warning.copy(alpha = 0.12f) to colors.warning
        StatusType.Error -> colors.error.copy(alpha = 0.12f) to colors.error
    }
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(AspanTheme.radius.sm))
            .background(bg)
            .padding(
                horizontal = AspanTheme.spacing.sm,
                vertical = AspanTheme.spacing.xs,
            ),
        style = AspanTheme.typography.caption,
        color = fg,
    )
}

/** Filter chip — toggleable, single-line. */
@Composable
fun FilterChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val colors = AspanTheme.colors
    // Selected is checked before disabled, so a chip that is both keeps brand colors; the same
    // order applies to fg below.
    val bg = when {
        selected -> colors.brand
        !enabled -> colors.background
        else -> colors.surface
    }
    val fg = when {
        selected -> colors.onBrand
        !enabled -> colors.tertiaryText
        else -> colors.primaryText
    }
    // Selected chips draw a transparent border, so only unselected chips show an outline.
    val borderColor = if (selected) Color.Transparent else colors.border

    // Clip comes first so the background, border and click ripple follow the rounded shape, and
    // padding comes after clickable so the padded area is part of the touch target.
    Text(
        text = text,
        modifier = modifier
            .clip(RoundedCornerShape(AspanTheme.radius.xl))
            .background(bg)
            .border(1.dp, borderColor, RoundedCornerShape(AspanTheme.radius.xl))
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(
                horizontal = AspanTheme.spacing.md,
                vertical = AspanTheme.spacing.sm,
            ),
        style = AspanTheme.typography.bodySmall,
        color = fg,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
    )
}
