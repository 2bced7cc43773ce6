package com.meltara.ui.theme

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipPath
import com.meltara.ui.components.overlay.BackdropCaptureController
import com.meltara.ui.components.overlay.LocalBackdropCaptureController
import com.meltara.ui.components.overlay.rememberBackdropCaptureController
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

private const val ThemeRevealDurationMs = 700

val LocalThemeRevealController: ProvidableCompositionLocal<ThemeRevealController?> =
    staticCompositionLocalOf<ThemeRevealController?> { null }

@Composable
fun rememberThemeRevealController(
    capture: BackdropCaptureController = rememberBackdropCaptureController(),
): ThemeRevealController = remember(capture) { ThemeRevealController(capture) }

/**
 * Renders [content] and, while the controller holds an overlay bitmap, draws it
 * on top clipped by a pill that scales from the source bounds out to cover the
 * whole screen.
 */
@Composable
fun ThemeRevealHost(
    controller: ThemeRevealController,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.fillMaxSize()) {
        content()
        // This is drawn after content, so the overlay sits above it.
        val bitmap = controller.overlayBitmap
        if (bitmap != null) {
            val progress = controller.progress.value
            val source = controller.sourceBounds
            val exclude = controller.excludeBounds
            val expand = controller.expand
            // Compose each overlay frame: the captured bitmap clipped against the
            // pill at its current scale, outside it when expanding, inside otherwise.
            Canvas(Modifier.fillMaxSize()) {
                // Progress 0 keeps the pill at the source bounds, and progress 1 reaches the
                // covering scale.
                val scale = 1f + (maxScaleToCover(source, size) - 1f) * progress
                val pill = scaledPillPath(source, scale)
                if (expand) {
                    // When expanding, the bitmap stays only outside the pill, so the content
                    // beneath shows through a growing hole. Otherwise the bitmap is visible only
                    // inside the pill.
                    clipPath(pill, ClipOp.Difference) { drawOverlay(bitmap, exclude) }
                } else {
                    clipPath(pill, ClipOp.Intersect) { drawOverlay(bitmap, exclude) }
                }
            }
        }
    }
}

private fun scaledPillPath(original: Rect, scale: Float): Path {
    val center = original.center
    val w = (original.right - original.left) * scale
    val h = (original.bottom - original.top) * scale
    val rect = Rect(
        left = center.x - w / 2f,
        top = center.y - h / 2f,
        right = center.x + w / 2f,
        bottom = center.y + h / 2f,
    )
    // A radius of half the shorter side makes both ends fully round.
    val radius = minOf(rect.right - rect.left, rect.bottom - rect.top) / 2f
    return Path().apply { addRoundRect(RoundRect(rect, CornerRadius(radius))) }
}

/**
 * Scale factor so a pill starting at [pill] (centred, pill-shaped) covers the
 * whole [screen]: the largest centre-to-corner ratio against the square inscribed in the
 * rounded ends, so corners are included.
 */
private fun maxScaleToCover(pill: Rect, screen: Size): Float {
    val halfW = (pill.right - pill.left) / 2f
    val halfH = (pill.bottom - pill.top) / 2f
    val cx = pill.center.x
    val cy = pill.center.y
    val radius = minOf(halfW, halfH)
    val inset = radius.coerceAtLeast(1f) / sqrt(2f)
    val reachX = halfW - radius + inset
    val reachY = halfH - radius + inset
    val corners = listOf(
        Offset(0f, 0f), Offset(screen.width, 0f),
        Offset(0f, screen.height), Offset(screen.width, screen.height),
    )
    return corners.maxOf { corner ->
        max(abs(corner.x - cx) / reachX, abs(corner.y - cy) / reachY)
    }
}

private fun DrawScope.drawOverlay(bitmap: ImageBitmap, exclude: Rect) {
    // Rect.Zero means nothing is excluded, so the bitmap is drawn without a clip.
    if (exclude == Rect.Zero) {
        drawImage(bitmap)
        return
    }
    val radius = minOf(exclude.right - exclude.left, exclude.bottom - exclude.top) / 2f
    val hole = Path().apply { addRoundRect(RoundRect(exclude, CornerRadius(radius))) }
    // The excluded area is cut out of the bitmap, so the content under it stays visible for the
    // whole reveal.
    clipPath(hole, ClipOp.Difference) { drawImage(bitmap) }
}

/**
 * The themed shell: hosts [content] in [AspanTheme] inside a [ThemeRevealHost],
 * providing the reveal controller and the backdrop capture controller.
 */
@Composable
fun AspanThemedApp(darkTheme: Boolean, content: @Composable () -> Unit) {
    val capture = rememberBackdropCaptureController()
    // One capture instance is shared by the reveal controller, the composition local and the
    // theme.
    val themeReveal = rememberThemeRevealController(capture)
    ThemeRevealHost(controller = themeReveal) {
        CompositionLocalProvider(
            LocalThemeRevealController provides themeReveal,
            LocalBackdropCaptureController provides capture,
        ) {
            AspanTheme(darkTheme = darkTheme, contentCapture = capture, content = content)
        }
    }
}
