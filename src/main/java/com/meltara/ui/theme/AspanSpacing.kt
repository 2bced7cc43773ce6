package com.meltara.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A 2 dp hairline step, then steps of 4 dp up to lg, then 8 dp, then 16 dp.
 */
data class AspanSpacing(
        val xxs: Dp = 2.dp,
        val xs: Dp = 4.dp,
        val sm: Dp = 8.dp,
        val md: Dp = 12.dp,
        val lg: Dp = 16.dp,
        val xl: Dp = 24.dp,
        val xxl: Dp = 32.dp,
        val xxxl: Dp = 48.dp
)
