package com.meltara.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Top and bottom content insets for a screen body.
 */
data class ScreenInsets(val top: Dp = 0.dp, val bottom: Dp = 0.dp)
