/*
 * Defines the marker sizes, builds one remembered set of six map marker painters from the theme
 * colors, and provides two drawing helpers that size every shape from a center and radius.
 * rememberMapMarkerPainters reuses the pickup and dropoff pin painters as they are and builds the
 * other four painters from theme colors. The set is rebuilt only when a pin painter or the color
 * palette changes. The person and car helpers scale each part from the radius, so they draw at any
 * marker size.
 */
package ru.meltara.maps

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import com.meltara.ui.address.AddressStopKind
import com.meltara.ui.address.AddressStopMarkerTokens
import com.meltara.ui.address.rememberAddressStopPinPainter
import com.meltara.ui.theme.AspanTheme

val mapMarkerPinSize = AddressStopMarkerTokens.PinSize
val mapMarkerCircleSize = DpSize(40.dp, 40.dp)
val mapMarkerDeviceSize = DpSize(30.dp, 30.dp)
val mapMarkerStopSize = DpSize(28.dp, 28.dp)

@Composable
internal fun rememberMapMarkerPainters(): MapMarkerPainters {
    val pickup = rememberAddressStopPinPainter(AddressStopKind.Pickup)
    val dropoff = rememberAddressStopPinPainter(AddressStopKind.Dropoff)
    val colors = AspanTheme.colors
    // The key list holds both pins and the colors object, so a theme color change rebuilds all
    // four color-based painters; otherwise the same instance is returned across recompositions.
    return remember(pickup, dropoff, colors) {
        MapMarkerPainters(
            pickup = pickup,
            dropoff = dropoff,
            executor = CarMarkerPainter(
                body = colors.warning,
                windows = colors.surface,
            ),
            customer = CircleMarkerPainter(
                fill = colors.secondaryText,
                surface = colors.surface,
                kind = CircleKind.Person,
            ),
            device = DeviceMarkerPainter(
                fill = colors.info,
                surface = colors.surface,
            ),
            intermediate = CircleMarkerPainter(
                fill = colors.tertiaryText,
                surface = colors.surface,
                kind = CircleKind.Dot,
            ),
        )
    }
}

/**
 * Copies the raw dp numbers with no density conversion, e.g. DpSize(40.dp, 40.dp) becomes
 * Size(40f, 40f).
 */
internal fun DpSize.toIntrinsic(): Size = Size(width.value, height.value)

internal fun DrawScope.drawPersonGlyph(center: Offset, radius: Float, glyph: Color) {
    // Compact head-and-shoulders silhouette.
    val headR = radius * 0.22f
    // The head sits above center by 0.28 of the radius; with radius 20 it has radius 4.4 and its
    // center is 5.6 above the given center.
    val headC = Offset(center.x, center.y - radius * 0.28f)
    drawCircle(color = glyph, radius = headR, center = headC)

    val body = Path()
    // The shoulders begin 0.85 head radius below the head center, so they overlap the head
    // slightly and no gap shows.
    val top = headC.y + headR * 0.85f
    val bottom = center.y + radius * 0.55f
    val halfW = radius * 0.42f
    body.moveTo(center.x - halfW, bottom)
    // Each quadratic curve has its control point at a shoulder corner, rounding the top; close()
    // adds the flat base.
    body.quadraticTo(center.x - halfW, top, center.x, top)
    body.quadraticTo(center.x + halfW, top, center.x + halfW, bottom)
    body.close()
    drawPath(path = body, color = glyph, style = Fill)
}

internal fun DrawScope.drawTopDownCar(center: Offset, radius: Float, body: Color, windows: Color) {
    // Schematic top-down car: rounded body with four wheel tabs.
    val bodyW = radius * 0.92f
    // The body is taller than wide; with radius 20 it is 18.4 by 27.6.
    val bodyH = radius * 1.38f
    val left = center.x - bodyW / 2f
    val top = center.y - bodyH / 2f

    drawRoundRect(
        color = body,
        topLeft = Offset(left, top),
        size = Size(bodyW, bodyH),
        cornerRadius = CornerRadius(bodyW * 0.32f, bodyW * 0.32f),
    )

    // Windscreen (near the front / top) and rear window (bottom).
    val cabinInsetX = bodyW * 0.16f
    // The windows are drawn after the body, so they paint over it.
    drawRoundRect(
        color = windows,
        topLeft = Offset(left + cabinInsetX, top + bodyH * 0.26f),
        size = Size(bodyW - cabinInsetX * 2, bodyH * 0.3f),
        cornerRadius = CornerRadius(bodyW * 0.1f, bodyW * 0.1f),
    )
    drawRoundRect(
        color = windows,
        topLeft = Offset(left + cabinInsetX, top + bodyH * 0.64f),
        size = Size(bodyW - cabinInsetX * 2, bodyH * 0.14f),
        cornerRadius = CornerRadius(bodyW * 0.08f, bodyW * 0.08f),
    )

    // Four wheel tabs poking out of the body.
    val wheelW = bodyW * 0.14f
    val wheelH = bodyH * 0.16f
    // There are two wheel rows, at 20% and 66% of the body height, and each row draws one tab per
    // side.
    val wheelYs = listOf(top + bodyH * 0.20f, top + bodyH * 0.66f)
    for (wy in wheelYs) {
        // Starting 0.45 of the wheel width left of the body makes that share of the tab stick out.
        drawRoundRect(
            color = body,
            topLeft = Offset(left - wheelW * 0.45f, wy),
            size = Size(wheelW, wheelH),
            cornerRadius = CornerRadius(wheelW * 0.4f, wheelW * 0.4f),
        )
        // The tab starts 0.55 wheel width inside the right edge, so 0.45 sticks out, mirroring the
        // left tab.
        drawRoundRect(
            color = body,
            topLeft = Offset(left + bodyW - wheelW * 0.55f, wy),
            size = Size(wheelW, wheelH),
            cornerRadius = CornerRadius(wheelW * 0.4f, wheelW * 0.4f),
        )
    }
}
