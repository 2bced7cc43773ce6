/*
 * Fixed avatar diameters, from smallest to largest, each holding its size in dp.
 */
package com.meltara.ui.components.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class AvatarSize(val dp: Dp) {
    Xs(24.dp),
    Sm(32.dp),
    Md(40.dp),
    Lg(48.dp),
    Xl(64.dp),
    Profile(112.dp),
}
