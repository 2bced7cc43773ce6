/*
 * Draws the device location marker as concentric circles scaled from the canvas's smaller side,
 * using fill and surface colours.
 */
package ru.meltara.maps

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.Painter

internal class DeviceMarkerPainter(
    private val fill: Color,
    private val surface: Color,
) : Painter() {
    override val intrinsicSize: Size = mapMarkerDeviceSize.toIntrinsic()

    override fun DrawScope.onDraw() {
        val center = Offset(size.width / 2f, size.height / 2f)
        // Subtracting 1 keeps the halo inside the bounds. For 24x24, r=11, giving a ring of 6.05,
        // a dot of 4.18 and a centre of 1.54.
        val r = size.minDimension / 2f - 1f
        // Order matters, because each later circle paints over the earlier ones.
        drawCircle(fill.copy(alpha = 0.22f), radius = r, center = center)
        drawCircle(surface, radius = r * 0.55f, center = center, style = Stroke(width = size.minDimension * 0.07f))
        drawCircle(fill, radius = r * 0.38f, center = center)
        drawCircle(surface, radius = r * 0.14f, center = center)
    }
}
