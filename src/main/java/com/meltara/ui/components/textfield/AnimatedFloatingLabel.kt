/*
 * Drives one Compose transition keyed on the collapsed flag, so the label's offset and font size
 * animate together, while its colour switches at once without animating.
 */
package com.meltara.ui.components.textfield

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meltara.ui.theme.AspanTheme

// Animates the floating label of a text field: its vertical offset and font size follow
// whether the label is collapsed, and its colour follows the error and collapsed states.
@Composable
internal fun AnimatedFloatingLabel(
    text: String,
    collapsed: Boolean,
    isError: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = AspanTheme.colors

    val transition = updateTransition(targetState = collapsed, label = "floatingLabel")
    // Collapsed lifts the label 16dp above its layout position, and expanded lifts it 2dp.
    val offsetY by transition.animateDp(label = "offsetY") { if (it) (-16).dp else (-2).dp }
    // The size is animated as a plain Float and turned into sp below, easing between 17 and 12.
    val fontSize by transition.animateFloat(label = "fontSize") { if (it) 12f else 17f }

    val style = AspanTheme.typography.body.copy(
        fontSize = fontSize.sp,
    )

    // Error is checked first, so a collapsed label in error still takes the error colour.
    val color = when {
        isError -> colors.error
        collapsed -> colors.secondaryText
        else -> colors.tertiaryText
    }

    // One line with an ellipsis keeps the text from wrapping while its size changes.
    Text(
        text = text,
        color = color,
        softWrap = false,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = style,
        modifier = modifier
            .offset(y = offsetY),
    )
}
