/*
 * Draws a license plate string as a bold, monospace badge with a rounded border. The prominent
 * flag switches the corner radius, border width, background, padding and text style together
 * between a larger and a smaller variant.
 */
package com.meltara.ui.vehicle

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.meltara.ui.theme.AspanTheme

@Composable
fun LicensePlateBadge(
    plate: String,
    modifier: Modifier = Modifier,
    prominent: Boolean = false,
) {
    // A blank or whitespace-only plate renders nothing, so callers never get an empty bordered
    // box.
    if (plate.isBlank()) return
    val shape = RoundedCornerShape(if (prominent) AspanTheme.radius.md else AspanTheme.radius.sm)
    val textStyle = (if (prominent) AspanTheme.typography.headline else AspanTheme.typography.subtitle)
        .copy(fontWeight = FontWeight.Bold, fontFamily = FontFamily.Monospace)
    // The caller's modifier comes first. Border and background share one shape so the fill follows
    // the rounded corners, and padding comes last so it sits inside the border.
    Box(
        modifier = modifier
            .border(if (prominent) 2.dp else 1.5.dp, AspanTheme.colors.primaryText, shape)
            .background(if (prominent) AspanTheme.colors.background else AspanTheme.colors.surface, shape)
            .padding(
                horizontal = if (prominent) AspanTheme.spacing.lg else AspanTheme.spacing.sm,
                vertical = if (prominent) AspanTheme.spacing.md else AspanTheme.spacing.xs,
            ),
    ) {
        // The text uses the same colour as the border.
        Text(text = plate, color = AspanTheme.colors.primaryText, style = textStyle)
    }
}
