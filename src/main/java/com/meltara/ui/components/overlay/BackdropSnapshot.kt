package com.meltara.ui.components.overlay

import androidx.compose.ui.graphics.ImageBitmap

/** Snapshot image plus the dimensions of its source and its blur state. */
data class BackdropSnapshot(
    val image: ImageBitmap,
    val sourceWidthPx: Int,
    val sourceHeightPx: Int,
    /** True when [image] needs no further blur. */
    val preBlurred: Boolean = false,
)
