/*
 * Interpolates rectangles, fits an aspect ratio into a box and builds a centred fallback
 * rectangle, all as Compose Rect values.
 */
package com.meltara.ui.components.media

import androidx.compose.ui.geometry.Rect
import kotlin.math.min

internal fun heroLerp(a: Float, b: Float, t: Float): Float = a + (b - a) * t

internal fun heroLerpRect(a: Rect, b: Rect, t: Float): Rect =
    Rect(
        left = heroLerp(a.left, b.left, t),
        top = heroLerp(a.top, b.top, t),
        right = heroLerp(a.right, b.right, t),
        bottom = heroLerp(a.bottom, b.bottom, t),
    )

internal fun heroFitRectIn(availW: Float, availH: Float, aspect: Float): Rect {
    val a = when {
        aspect > 0f -> aspect
        else -> 1f
    }
    val wByH = availW / a
    // The fit is width-limited if the height fits and height-limited otherwise. For a 1000x800
    // box, aspect 2 gives 1000x500. At aspect 0.5 the height would be 2000, which exceeds 800, so
    // the fit is 400x800. A non-positive aspect is treated as square.
    val (w, h) = if (wByH <= availH) availW to wByH else availH * a to availH
    return Rect(0f, 0f, w, h)
}

internal fun Rect.heroTranslate(dx: Float, dy: Float): Rect =
    Rect(left + dx, top + dy, right + dx, bottom + dy)

internal val Rect.heroMinDimension: Float
    get() = min(width, height)

internal fun heroFallbackOrigin(screenW: Float, screenH: Float, availW: Float, availH: Float): Rect {
    // A square 28% of the smaller available side, centred on the screen.
    val size = min(availW, availH) * 0.28f
    val left = (screenW - size) / 2f
    val top = (screenH - size) / 2f
    return Rect(left, top, (screenW + size) / 2f, (screenH + size) / 2f)
}
