/*
 * Tells whether a captured bitmap looks blank by sampling a sparse pixel grid for any visible
 * alpha.
 */
package com.meltara.ui.components.overlay

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toPixelMap

fun ImageBitmap.isCaptureEmpty(sampleStep: Int = 32): Boolean {
    // Images one pixel wide or tall count as blank without sampling.
    if (width <= 1 || height <= 1) return true
    val pixelMap = toPixelMap()
    var y = 0
    while (y < height) {
        var x = 0
        while (x < width) {
            if (pixelMap[x, y].alpha > 0.02f) return false
            x += sampleStep
        }
        y += sampleStep
    }
    return true
}
