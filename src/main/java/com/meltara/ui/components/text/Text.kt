/*
 * Wraps the Material 3 Text composable so callers get the theme's body style and primary text
 * colour by default, passing every argument straight through.
 */
package com.meltara.ui.components.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.meltara.ui.theme.AspanTheme

@Composable
internal fun Text(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AspanTheme.typography.body,
    color: Color = AspanTheme.colors.primaryText
) {
    androidx.compose.material3.Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style
    )
}
