@file:JvmName("BlurBackdropSnapshot_androidKt")

package com.meltara.ui.components.overlay

import android.graphics.Bitmap
import android.os.Build
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Downsamples [source]; below API 31 it is also blurred in software, otherwise blur is left for draw time.
 */
fun prepareBackdropSnapshot(
    source: ImageBitmap,
    radiusPx: Float,
    downsample: Float,
): BackdropSnapshot {
    val srcW = source.width
    val srcH = source.height
    // Marked preBlurred so an empty image is never blurred at draw time.
    if (srcW <= 0 || srcH <= 0) return BackdropSnapshot(source, srcW, srcH, preBlurred = true)

    val useDrawTimeBlur = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    // The floor is 0.35, not the caller's 0.1. For example, 1000x600 at 0.5 becomes 500x300.
    val scale = downsample.coerceIn(0.35f, 1f)
    // max(1) stops tiny sources from scaling to zero size.
    val w = max(1, (srcW * scale).roundToInt())
    val h = max(1, (srcH * scale).roundToInt())
    val androidSrc = source.asAndroidBitmap()
    // Copy so downsampled capture bitmaps are software-mutable for filtering.
    val scaled = Bitmap
        .createScaledBitmap(androidSrc, w, h, true)
        .copy(Bitmap.Config.ARGB_8888, true)

    if (useDrawTimeBlur || radiusPx <= 0f) {
        return BackdropSnapshot(scaled.asImageBitmap(), srcW, srcH, preBlurred = false)
    }

    // Blur radius was already computed for full capture size; scale with downsample.
    val softRadius = (radiusPx * scale).coerceIn(3f, 16f)
    val blurred = blurBitmapWithSoftwareImageFilter(scaled, softRadius)
    return BackdropSnapshot(blurred.asImageBitmap(), srcW, srcH, preBlurred = true)
}
