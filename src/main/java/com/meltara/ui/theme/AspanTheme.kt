/*
 * Gives composables one access point to six theme token sets; each getter reads its composition
 * local, so values come from the nearest enclosing provider.
 */
package com.meltara.ui.theme

import androidx.compose.runtime.Composable

object AspanTheme {
    val colors: AspanColors
        @Composable get() = LocalAspanColors.current

    val typography: AspanTypography
        @Composable get() = LocalAspanTypography.current

    val spacing: AspanSpacing
        @Composable get() = LocalAspanSpacing.current

    val radius: AspanRadius
        @Composable get() = LocalAspanRadius.current

    val elevation: AspanElevation
        @Composable get() = LocalAspanElevation.current

    val motion: AspanMotion
        @Composable get() = LocalAspanMotion.current
}
