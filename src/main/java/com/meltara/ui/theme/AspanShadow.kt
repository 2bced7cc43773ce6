/*
 * Draws a theme-tinted drop shadow around a given shape, using the primary text color and a 16 dp
 * radius; the disabled state only lowers its opacity.
 */
package com.meltara.ui.theme

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.unit.dp

/**
 * copy(alpha) replaces primaryText's own alpha rather than scaling it.
 */
private const val ChromeShadowAlpha = 0.28f
private const val ChromeShadowDisabledAlpha = 0.12f
private val ChromeShadowRadius = 16.dp

fun Modifier.aspanChromeShadow(
    shape: Shape,
    enabled: Boolean = true,
): Modifier =
    composed {
        // composed gives the modifier access to the composition, so the tint follows whichever
        // AspanColors is provided where the modifier is applied.
        val colors = AspanTheme.colors
        dropShadow(
            shape = shape,
            shadow =
                Shadow(
                    radius = ChromeShadowRadius,
                    color =
                        colors.primaryText.copy(
                            alpha =
                                if (enabled) {
                                    ChromeShadowAlpha
                                } else {
                                    ChromeShadowDisabledAlpha
                                },
                        ),
                ),
        )
    }
