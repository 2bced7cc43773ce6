/*
 * Turns encoded image bytes into a Compose ImageBitmap, rotated or mirrored to match its EXIF
 * orientation. Empty or undecodable input yields null.
 */
package com.meltara.ui.components.media

import android.graphics.BitmapFactory
import android.media.ExifInterface
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

fun decodeImageBitmap(bytes: ByteArray): ImageBitmap? {
    if (bytes.isEmpty()) return null
    val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
    val orientation = readExifOrientationFromBytes(bytes)
    val oriented = applyExifOrientation(decoded, orientation)
    // applyExifOrientation returns the same object when no transform applies, so the original is
    // recycled only when a separate bitmap was made.
    if (oriented !== decoded) {
        decoded.recycle()
    }
    return oriented.asImageBitmap()
}

private fun readExifOrientationFromBytes(bytes: ByteArray): Int =
    runCatching {
        bytes.inputStream().use { stream ->
            readExifOrientation(ExifInterface(stream))
        }
    }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
