/*
 * Paints a round marker as a surface-colored ring and a filled disc, topped by either a Person
 * glyph or a small center dot, chosen by kind.
 */
package ru.meltara.maps

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

internal class CircleMarkerPainter(
    private val fill: Color,
    private val surface: Color,
    private val kind: CircleKind,
) : Painter() {
    /**
     * Dot markers take mapMarkerStopSize, and Person markers use mapMarkerCircleSize.
     */
    override val intrinsicSize: Size =
        (if (kind == CircleKind.Dot) mapMarkerStopSize else mapMarkerCircleSize).toIntrinsic()

    override fun DrawScope.onDraw() {
        val outline = size.minDimension * 0.065f
        val radius = size.minDimension / 2f - outline - 1f
        val center = Offset(size.width / 2f, size.height / 2f)
        // The surface disc is drawn first and wider, so the fill leaves only an outline-wide
        // surface ring.
        drawCircle(surface, radius + outline, center)
        drawCircle(fill, radius, center)
        when (kind) {
            CircleKind.Person -> drawPersonGlyph(center, radius, surface)
            CircleKind.Dot -> drawCircle(surface, radius * 0.28f, center)
        }
    }
}
