/*
 * Pairs each loader diameter with the stroke width used to draw it.
 */
package com.meltara.ui.components.loading

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class LoaderSize(val size: Dp, val stroke: Dp) {
    Small(16.dp, 2.dp),
    Medium(24.dp, 2.dp),
    Large(36.dp, 3.dp)
}
