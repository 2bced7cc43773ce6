/*
 * Builds the ImageVector objects behind the icon pack. Two private Builder extensions add
 * black-filled rectangles and circles, which only the 46×30 car uses, and the 30×30 gear parses a
 * single path string. icon() wraps any PathBuilder lambda in one unfilled 24×24 path, stroked 1.8
 * wide with round caps and joins, and outlined() uses it to draw an open three-point polyline.
 * Every call builds a new ImageVector, so a caller that wants one shared instance must cache it.
 */
package com.meltara.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// ── Filled shape helpers used by the car glyph ──────

private fun ImageVector.Builder.rect(x: Float, y: Float, w: Float, h: Float) {
    // Traces a single closed sub-path from the top-left corner (x, y) right, down and left. With y
    // growing downward, the filled area spans x to x + w and y to y + h.
    val p = PathBuilder()
    p.moveTo(x, y); p.horizontalLineTo(x + w); p.verticalLineTo(y + h); p.horizontalLineTo(x); p.close()
    addPath(pathData = p.nodes, fill = SolidColor(Color.Black))
}

/**
 * Starts at the leftmost point and draws two half arcs of width 2r, right and then back, because
 * one arc cannot return to its own start. For example, circle(14.936, 23.0571, 3.94382) fills x
 * 10.99 to 18.88 and y 19.11 to 27.00, which stays inside the 30-high viewport.
 */
private fun ImageVector.Builder.circle(cx: Float, cy: Float, r: Float) {
    val p = PathBuilder()
    p.moveTo(cx - r, cy)
    p.arcToRelative(r, r, 0f, true, true, r * 2f, 0f)
    p.arcToRelative(r, r, 0f, true, true, -r * 2f, 0f)
    p.close()
    addPath(pathData = p.nodes, fill = SolidColor(Color.Black))
}

/** Filled settings gear on a 30×30 viewport. */
@Suppress("FunctionName")
internal fun aspanSettings(): ImageVector = ImageVector.Builder(
    name = "AspanSettings", defaultWidth = 30.dp, defaultHeight = 30.dp, viewportWidth = 30f, viewportHeight = 30f,
).apply {
    // PathParser parses this path data every time aspanSettings() runs, and its coordinates are in
    // units of the 30×30 viewport.
    val p = "M30 13L30 17L26.092 18.0472C25.9789 18.4595 25.8436 18.8625 25.6872 19.2549C25.4925 19.7447 25.2628 20.2237 24.9981 20.6883L27.021 24.1922L24.1926 27.0206L20.6888 24.9976C20.313 25.2117 19.9278 25.4029 19.5351 25.5712C19.0551 25.7774 18.5582 25.9519 18.0472 26.092L17 30L13 30L11.9528 26.092C11.3668 25.9313 10.7994 25.7255 10.2547 25.4784C9.9347 25.3335 9.62 25.1733 9.31169 24.9976L5.80783 27.0206L2.97941 24.1922L5.00236 20.6883C4.82671 20.38 4.66645 20.0653 4.52161 19.7453C4.27453 19.2006 4.06869 18.6332 3.90805 18.0472L-7.43094e-07 17L-5.68248e-07 13L3.90805 11.9528C4.04842 11.4407 4.22332 10.9428 4.43008 10.4619C4.59808 10.0702 4.78884 9.68602 5.00236 9.31125L2.97941 5.80739L5.80783 2.97896L9.31169 5.00192C9.77519 4.73784 10.2531 4.50858 10.7417 4.31414C11.1352 4.15721 11.5394 4.02138 11.9528 3.90805L13 -7.43094e-07L17 -5.68248e-07L18.0472 3.90805C18.3932 4.0029 18.7327 4.11351 19.0649 4.23906C19.621 4.44874 20.1641 4.70303 20.6888 5.00192L24.1926 2.97896L27.021 5.80739L24.9981 9.31125C25.2975 9.83681 25.5522 10.381 25.7621 10.9381C25.8872 11.2693 25.9974 11.6079 26.092 11.9528L30 13ZM12.1718 17.5271C13.7339 19.0892 16.2666 19.0892 17.8286 17.5271C19.3907 15.965 19.3907 13.4324 17.8286 11.8703C16.2666 10.3082 13.7339 10.3082 12.1718 11.8703C10.6097 13.4324 10.6097 15.965 12.1718 17.5271Z"
    // The path is filled black and has no stroke; the NonZero rule decides which enclosed areas
    // are painted where sub-paths overlap.
    addPath(pathData = PathParser().parsePathString(p).toNodes(), pathFillType = PathFillType.NonZero, fill = SolidColor(Color.Black))
}.build()

/**
 * The car is black-filled at a default size of 46×30, with five equal squares and two wheels of
 * radius 3.94382 whose centres sit at y 23.0571.
 */
@Suppress("FunctionName")
internal fun aspanCar(): ImageVector = ImageVector.Builder(
    name = "AspanCar", defaultWidth = 46.dp, defaultHeight = 30.dp, viewportWidth = 46f, viewportHeight = 30f,
).apply {
    // Each square's x begins where the previous one ends (3.10455 + 7.88764 ≈ 10.9932), and the
    // rows alternate between tops 4.99908 and 12.8877. Neighbours therefore meet only at corners,
    // and the pattern spans x 3.10 to 42.54.
    rect(34.6553f, 12.8877f, 7.88764f, 7.88764f)
    rect(26.7667f, 4.99908f, 7.88764f, 7.88764f)
    rect(18.878f, 12.8877f, 7.88764f, 7.88764f)
    rect(10.9932f, 4.99908f, 7.88764f, 7.88764f)
    rect(3.10455f, 12.8877f, 7.88764f, 7.88764f)
    circle(14.936f, 23.0571f, 3.94382f)
    circle(30.7094f, 23.0571f, 3.94382f)
}.build()

/** Stroked three-point polyline icon; the first argument is ignored. */
internal fun outlined(unused: Int, x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): ImageVector =
    icon {
        // With no close(), the three points make an open two-segment stroke. For example, (16, 6)
        // → (8, 12) → (16, 18) gives a chevron whose tip points left.
        moveTo(x1, y1)
        lineTo(x2, y2)
        lineTo(x3, y3)
    }

/** 24×24 round-stroked icon whose path is drawn by [builder]. */
internal fun icon(builder: PathBuilder.() -> Unit): ImageVector = ImageVector.Builder(
    name = "AspanIcon", defaultWidth = 24.dp, defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f,
).apply {
    // A null fill with a black stroke makes every result an outline. Since builder() runs inside
    // this one path block, all of its moveTo sub-paths share the same width, caps and joins.
    path(
        fill = null,
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.8f,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round,
        pathFillType = PathFillType.NonZero,
    ) {
        // The lambda's receiver is this path's PathBuilder, so its commands are appended in call
        // order.
        builder()
    }
}.build()
