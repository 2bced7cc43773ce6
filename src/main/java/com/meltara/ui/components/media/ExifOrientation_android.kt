/*
 * Maps EXIF orientation codes to transform matrices and applies them. Transformed codes produce a
 * new bitmap, and any other code returns the untouched input.
 */
package com.meltara.ui.components.media

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface

internal fun exifOrientationMatrix(orientation: Int): Matrix? =
    when (orientation) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL ->
            Matrix().apply { preScale(-1f, 1f) }
        ExifInterface.ORIENTATION_ROTATE_180 ->
            Matrix().apply { postRotate(180f) }
        ExifInterface.ORIENTATION_FLIP_VERTICAL ->
            Matrix().apply { preScale(1f, -1f) }
        // Transpose is a horizontal mirror followed by a 270-degree rotation. Transverse, below,
        // uses the same mirror followed by 90 degrees.
        ExifInterface.ORIENTATION_TRANSPOSE ->
            Matrix().apply {
                preScale(-1f, 1f)
                postRotate(270f)
            }
        ExifInterface.ORIENTATION_ROTATE_90 ->
            Matrix().apply { postRotate(90f) }
        ExifInterface.ORIENTATION_TRANSVERSE ->
            Matrix().apply {
                preScale(-1f, 1f)
                postRotate(90f)
            }
        ExifInterface.ORIENTATION_ROTATE_270 ->
            Matrix().apply { postRotate(270f) }
        else -> null
    }

internal fun applyExifOrientation(bitmap: Bitmap, orientation: Int): Bitmap {
    // Normal and unrecognised codes get no matrix and return the input itself. createBitmap, with
    // filtering, moves the rotated pixels back to the origin and swaps width and height for 90 and
    // 270 degrees.
    val matrix = exifOrientationMatrix(orientation) ?: return bitmap
    return Bitmap.createBitmap(
        bitmap,
        0,
        0,
        bitmap.width,
        bitmap.height,
        matrix,
        true,
    )
}

internal fun readExifOrientation(exif: ExifInterface): Int =
    exif.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL,
    )
