/*
 * Draws a full-size coloured layer. When a click handler is given, the layer acts as a button with
 * no press indication, so taps on it go to the handler.
 */
package com.meltara.ui.components.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role

@Composable
fun Scrim(
    modifier: Modifier = Modifier,
    color: Color,
    onClick: (() -> Unit)? = null,
) {
    val clickableModifier =
        if (onClick != null) {
            val interactionSource = remember { MutableInteractionSource() }
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onClick,
            )
        } else {
            Modifier
        }
    // The click modifier comes after the fill and background, so the whole filled area takes taps.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color)
            .then(clickableModifier),
    )
}
