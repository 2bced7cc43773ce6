/*
 * Groups the text settings for house number labels: minimum zoom, fonts, size, colors, halo,
 * anchor and offsets.
 */
package ru.meltara.maps

import androidx.compose.ui.graphics.Color

import org.maplibre.compose.expressions.value.SymbolAnchor

data class HouseLabelStyle(
    val minZoom: Float,
    val fontNames: List<String>,
    val textSize: Float,
    val textColor: Color,
    val haloColor: Color,
    val haloWidth: Float,
    val anchor: SymbolAnchor,
    val offsetXEm: Float,
    val offsetYEm: Float,
)
