/*
 * The cached blur is reused only when radius, downsample and capture size all match.
 */
package com.meltara.ui.components.overlay

internal data class BlurCacheKey(
    val radiusPx: Float,
    val downsample: Float,
    val width: Int,
    val height: Int,
)
