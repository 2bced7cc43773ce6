/*
 * Paints the car marker: onDraw fits a circle in the canvas and passes it, with both colors, to
 * drawTopDownCar.
 */
package ru.meltara.maps

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/** Top-down car marker. */
internal class CarMarkerPainter(
    private val body: Color,
    private val windows: Color,
) : Painter() {
    override val intrinsicSize: Size = mapMarkerCircleSize.toIntrinsic()

    override fun DrawScope.onDraw() {
        val outline = size.minDimension * 0.065f
        // Leaves a margin for the outline plus one pixel, so a 40-wide canvas gives an outline of
        // 2.6 and a radius of 16.4.
        val radius = size.minDimension / 2f - outline - 1f
        val center = Offset(size.width / 2f, size.height / 2f)
        drawTopDownCar(center, radius, body, windows)
    }
}
