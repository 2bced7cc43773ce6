/*
 * Paints a moving diagonal gradient as an element's background, for use as a loading placeholder,
 * built from the theme border colour at varying alpha.
 */
package com.meltara.ui.components.loading

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush

import com.meltara.ui.theme.AspanTheme

@Composable
fun Modifier.shimmerEffect(): Modifier = composed {
    val colors = AspanTheme.colors

    val transition = rememberInfiniteTransition(label = "shimmer")
    // The offset runs linearly from 0 to 1000 every 1100 ms and then restarts, so the bright band
    // jumps back to the start of each cycle.
    val offset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1100,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmerOffset"
    )

    val shimmerColors = listOf(
        colors.border.copy(alpha = 0.45f),
        colors.border.copy(alpha = 0.15f),
        colors.border.copy(alpha = 0.45f)
    )

    // The gradient spans a fixed 400-unit diagonal ending at (offset, offset). For example, at
    // offset 600 it runs from (200, 200) to (600, 600), and the area outside is clamped to the
    // 0.45 alpha end colours.
    val brush = Brush.linearGradient(
        colors = shimmerColors,
        start = Offset(offset - 400f, offset - 400f),
        end = Offset(offset, offset)
    )

    background(brush)
}
