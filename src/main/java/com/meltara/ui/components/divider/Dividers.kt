/*
 * Draws a full-width horizontal line of the given thickness and color, inset on both sides by the
 * optional padding.
 */
package com.meltara.ui.components.divider

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltara.ui.theme.AspanTheme

@Composable
fun HorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp,
    color: Color = AspanTheme.colors.divider,
    padding: Dp = 0.dp
) {
    // Padding comes before fillMaxWidth and background, so only the inset area is painted; for
    // example, 16.dp padding in a 360dp-wide parent gives a 328dp line.
    Box(
        modifier = modifier
            .padding(horizontal = padding)
            .fillMaxWidth()
            .height(thickness)
            .background(color)
    )
}
