package com.meltara.ui.components.overlay

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltara.ui.theme.AspanTheme

/** Alpha of the glass tint laid over the blurred content. */
private const val GlassTintAlpha = 0.40f

/** Fraction of the overlay color's alpha kept for the scrim behind a blurred surface. */
private const val ScrimOverlayFraction = 0.5f

data class BackdropBlurConfig(
    /** Blur radius. */
    val radius: Dp = DefaultRadius,
    /** Tint drawn over the blurred content; transparent by default. */
    val tint: Color = Color.Transparent,
    /** Downsample factor for the blur. */
    val downsample: Float = DefaultDownsample,
) {
    companion object {
        val DefaultRadius: Dp = 18.dp
        const val DefaultDownsample: Float = 0.5f
    }
}

/** Default values and theme-aware colors for backdrop blur surfaces. */
internal object BackdropBlurDefaults {

    /** Default config and radius. */
    private val Config = BackdropBlurConfig()
    /**
     * Equals Config.radius, since Config is built from the defaults.
     */
    private val Radius = BackdropBlurConfig.DefaultRadius

    /** Default blur config. */
    val config: BackdropBlurConfig
        get() = Config

    /** Default blur radius. */
    val radius: Dp
        get() = Radius

    /** Theme-aware dimming tint for the scrim behind a blurred surface: the overlay color at a reduced alpha. */
    val scrimColor: Color
        /**
         * Reads the theme on each access, so it is readable only during composition and follows
         * theme changes.
         */
        @Composable
        get() =
            AspanTheme.colors.overlay.let {
                // Scales the theme alpha instead of replacing it, so an overlay at alpha 0.6 gives
                // a scrim at 0.3.
                it.copy(
                    alpha = it.alpha * ScrimOverlayFraction,
                )
            }

    /** Theme-aware translucent tint that frosts the blurred content. */
    val GlassTintColor: Color
        /**
         * Replaces the surface color's own alpha with 0.40 instead of scaling it.
         */
        @Composable get() = AspanTheme.colors.surface.copy(alpha = GlassTintAlpha)

    /** Edge color for the glass surface. */
    val GlassBorderColor: Color
        @Composable get() = AspanTheme.colors.border
}
