package com.meltara.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Corner radius scale in dp, from xs = 4 up to xxl = 32, plus round for pills (a corner is
 * clamped to half the shorter side); only this module can construct it.
 */
data class AspanRadius internal constructor(
    val xs: Dp = 4.dp,
    val sm: Dp = 8.dp,
    val md: Dp = 12.dp,
    val lg: Dp = 16.dp,
    val xl: Dp = 24.dp,
    val xxl: Dp = 32.dp,
    val round: Dp = 999.dp,
)
