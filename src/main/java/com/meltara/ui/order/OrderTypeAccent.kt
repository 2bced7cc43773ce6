/*
 * Groups an icon, a label and stripe, background and content colors; visible only within this
 * file.
 */
package com.meltara.ui.order

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

private data class OrderTypeAccent(
    val icon: ImageVector,
    val label: String,
    val stripe: Color,
    val background: Color,
    val content: Color,
)
