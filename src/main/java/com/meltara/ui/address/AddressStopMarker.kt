package com.meltara.ui.address

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.rememberTextMeasurer
import com.meltara.ui.theme.AspanTheme
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** Заливка капли маршрута по типу точки. */
@Composable
fun AddressStopKind.markerFill(): Color = when (this) {
    // Оба цвета — из активной палитры, не хардкод: поэтому работают и в светлой, и в тёмной.
    AddressStopKind.Pickup  -> AspanTheme.colors.success     // А — посадка
    AddressStopKind.Dropoff -> AspanTheme.colors.error       // Б — высадка
}

/** Пейнтер маршрутной капли «А»/«Б». */
@Composable
fun rememberAddressStopPinPainter(kind: AddressStopKind): Painter {
    val fill = kind.markerFill()
    val bg = AspanTheme.colors.surface               // тоже из палитры
    val letterStyle = AspanTheme.typography.caption
    val textMeasurer = rememberTextMeasurer()
    // Keys include the palette colours and text style, so a theme switch builds a new painter
    // instead of keeping stale colours.
    return remember(kind, fill, bg, letterStyle, textMeasurer) {
        AddressStopPinPainter(kind, fill, bg, letterStyle, textMeasurer)
    }
}

// Капля: круглое тело + заострённый низ.
internal fun addressStopTeardropPath(size: Size, pad: Float): Path {
    val cx = size.width / 2f
    // Centre sits width/2 from the top, so the circle touches the top padding. For 40x58 and pad
    // 2: cx = cy = 20, r = 18, tip at y = 56.
    val cy = size.width / 2f - pad + pad
    val r = size.width / 2f - pad
    val tipY = size.height - pad
    val leftDeg = 150f
    // The arc runs clockwise from 150° through the top (270°) to 390°, i.e. 30°. That mirrors the
    // left shoulder, so both sides join symmetrically.
    val sweep = 240f
    val leftRad = PI.toFloat() / 180f * leftDeg
    val junct = Offset(
        cos(leftRad) * r + cx,
        sin(leftRad) * r + cy,
    )
    val path = Path()
    path.moveTo(cx, tipY)
    // Левая боковина: от острия к левому плечу круга.
    path.quadraticTo(cx - r * 0.18f, cy + r + (tipY - cy - r) * 0.55f, junct.x, junct.y)
    // Верхняя дуга через вершину к правому плечу.
    path.arcTo(
        rect = Rect(cx - r, cy - r, cx + r, cy + r),
        startAngleDegrees = leftDeg,
        sweepAngleDegrees = sweep,
        forceMoveTo = false,
    )
    // Правая боковина.
    path.quadraticTo(cx + r * 0.18f, cy + r + (tipY - cy - r) * 0.55f, cx, tipY)
    path.close()
    return path
}
