package org.maplibre.compose.interaction.internal

import android.os.Build
import android.view.ViewConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * Returns a scroll-delta converter that scales raw wheel deltas by the platform scroll factor.
 *
 * On API 26+ uses [ViewConfiguration.getScaledVerticalScrollFactor] /
 * [ViewConfiguration.getScaledHorizontalScrollFactor]. Below API 26 falls back to
 * a hardcoded 64 DP per scroll line.
 */
@Composable
internal fun rememberScrollConverter(): (PointerEvent, Density, IntSize) -> Offset {
    val context = LocalContext.current
    // The converter is rebuilt only when the context changes.
    return remember(context) {
        // Fetched once per context; the scroll factors are read again on each call.
        val configuration = ViewConfiguration.get(context)
        // The IntSize argument is ignored by this converter.
        val converter: (PointerEvent, Density, IntSize) -> Offset = { event, density, _ ->
            val horizontalFactorPx = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                configuration.scaledHorizontalScrollFactor
            } else {
                // 64 dp converted to pixels, e.g. density 2.5 gives 160 px per scroll line.
                64f * density.density
            }
            val verticalFactorPx = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                configuration.scaledVerticalScrollFactor
            } else {
                // Example: a raw vertical delta of 1 with a 160 px factor gives y = -160.
                64f * density.density
            }
            val raw = event.totalScrollDelta
            // Negate the raw delta and scale it to pixels.
            Offset(
                x = -raw.x * horizontalFactorPx,
                y = -raw.y * verticalFactorPx,
            )
        }
        converter
    }
}
