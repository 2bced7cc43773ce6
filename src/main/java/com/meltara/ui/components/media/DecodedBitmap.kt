/*
 * Pairs a decoded Bitmap with whether its EXIF orientation was applied.
 */
package com.meltara.ui.components.media

import android.graphics.Bitmap

data class DecodedBitmap(
    val bitmap: Bitmap,
    val orientationApplied: Boolean,
)
