/*
 * Holds the sheet's gesture values: top gap, dismiss-threshold fraction and minimum, and fling
 * velocity.
 */
package com.meltara.ui.components.bottomsheet

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ModalBottomSheetGestureConfig(
    val topGap: Dp = 8.dp,
    val dismissThresholdFraction: Float = 0.22f,
    val dismissThresholdMin: Dp = 56.dp,
    val flingVelocity: Dp = 700.dp,
)
