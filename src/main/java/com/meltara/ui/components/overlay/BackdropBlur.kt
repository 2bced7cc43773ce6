package com.meltara.ui.components.overlay

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A real **backdrop blur** (frosted glass) that works over CHANGING content.
 *
 * Approach: render a [BackdropSnapshot] (a captured image of whatever is
 * behind the overlay) clipped to this region, then blur it with a Compose
 * [Modifier.blur]. Blurring the COPY means the source stays sharp and its
 * text stays legible — the defining property of a frosted card.
 *
 * Modes:
 * - If a [snapshot] is supplied (via [rememberOverlayBackdrop]), its image is
 *   drawn clipped to this region and blurred for real.
 * - Otherwise only the [tint] wash (if any) and [content] are drawn.
 *
 * Place overlay content in [content].
 */
@Composable
fun BackdropBlur(
    snapshot: BackdropSnapshot?,
    modifier: Modifier = Modifier,
    blurRadius: Dp = BackdropBlurDefaults.radius,
    tint: Color = Color.Transparent,
    content: @Composable () -> Unit = {},
) {
    // Stays Zero until the first layout reports a position, so the first frame may show the
    // unshifted snapshot.
    var originInRoot by remember { mutableStateOf(Offset.Zero) }
    val density = LocalDensity.current

    Box(
        modifier = modifier
            .clipToBounds()
            .onGloballyPositioned { coords ->
                originInRoot = coords.positionInRoot()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Blurred backdrop: the captured image, sized to the source layout,
        // then shifted so it reads as the region's own slice of the full
        // snapshot. Clipped to this region (clipToBounds).
        if (snapshot != null && snapshot.image.width > 0 && snapshot.image.height > 0) {
            // Pixel sizes become dp so the image keeps the source layout's size; requiredSize lets
            // it exceed this region, and clipToBounds trims the rest.
            val w = with(density) { snapshot.sourceWidthPx.toDp() }
            val h = with(density) { snapshot.sourceHeightPx.toDp() }
            // If the capture is already pre-blurred, skip the GPU blur pass.
            val needGpuBlur = !snapshot.preBlurred && blurRadius > 0.dp
            Image(
                bitmap = snapshot.image,
                contentDescription = null,
                modifier = Modifier
                    .requiredSize(w, h)
                    .graphicsLayer {
                        compositingStrategy = CompositingStrategy.Offscreen
                        // Shifts the full-size snapshot up and left by this region's root
                        // position, so the region shows its own slice; a region at (40, 120) px
                        // draws the snapshot pixel at (40, 120) at its top-left corner.
                        translationX = -originInRoot.x
                        translationY = -originInRoot.y
                    }
                    .then(
                        if (needGpuBlur) Modifier.blur(blurRadius, BlurredEdgeTreatment.Rectangle)
                        else Modifier
                    ),
                contentScale = ContentScale.FillBounds,
            )
        }

        // Frosted overlay wash so content stays legible.
        if (tint.alpha > 0f) {
            // Drawn after the image, so the wash sits over the blurred backdrop.
            Box(
                modifier = Modifier.fillMaxSize().background(tint)
            )
        }

        // Drawn last, above the backdrop and the tint, and never blurred.
        content()
    }
}

/**
 * Convenience wrapper: creates its own snapshot backdrop via
 * [rememberOverlayBackdrop]. Use the [snapshot]-based overload when several
 * regions should share ONE backdrop capture.
 *
 * @param downsample not used by this overload.
 */
@Composable
fun BackdropBlur(
    modifier: Modifier = Modifier,
    radius: Dp = BackdropBlurDefaults.radius,
    tint: Color = Color.Transparent,
    downsample: Float = 0.5f,
    content: @Composable () -> Unit = {},
) {
    // Each call of this overload makes its own capture; downsample is not passed on.
    val backdrop = rememberOverlayBackdrop(visible = true, blurRadius = radius)
    BackdropBlur(
        snapshot = backdrop.snapshot,
        modifier = modifier,
        blurRadius = radius,
        tint = tint,
        content = content,
    )
}
