/*
 * Lets a composable launch the system image picker and turns the chosen image into JPEG bytes
 * ready for upload. The launcher callback hands the picked URI to a coroutine, which runs
 * prepareAndroidPhoto on the IO dispatcher. prepareAndroidPhoto decodes with decodeBitmap, rotates
 * by EXIF only when the decoder did not already do so, scales down by the longest edge, then
 * encodes with compressJpegUnderLimit. Any exception thrown along this chain is turned into the
 * onFailed callback, and a dismissed picker calls onCancelled.
 */
package com.meltara.ui.components.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream

/**
 * Android picker：基于 AndroidX PickVisualMedia，
 * 选中后在后台协程做解码 → EXIF 旋转烘焙 → 长边缩放 → JPEG 压到 ≤8MB。
 */
@Composable
fun rememberPhotoPickerLauncher(
    onPicked: (PreparedPhoto) -> Unit,
    onCancelled: () -> Unit,
    onFailed: () -> Unit,
): PhotoPickerLauncher {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
    ) { uri: Uri? ->
        if (uri == null) {
            onCancelled()
            return@rememberLauncherForActivityResult
        }
        // The scope comes from rememberCoroutineScope, so the work is cancelled if the composable
        // leaves composition; the callbacks run back on that scope's context after withContext
        // returns.
        scope.launch {
            val prepared = withContext(Dispatchers.IO) {
                // Every failure in decoding, reading streams or compressing, including the error()
                // calls below, becomes null here and so reaches onFailed rather than crashing.
                runCatching { prepareAndroidPhoto(context, uri) }.getOrNull()
            }
            if (prepared != null) onPicked(prepared) else onFailed()
        }
    }
    // Keyed on the launcher so callers get the same PhotoPickerLauncher instance across
    // recompositions.
    return remember(launcher) {
        PhotoPickerLauncher {
            launcher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
            )
        }
    }
}

/**
 * 将 content:// URI 中的照片解码、按 EXIF 旋转、按长边缩放，并压缩为 ≤8MB
 * 的 JPEG，返回准备好上传的 [PreparedPhoto]。放在 IO 线程调用。
 */
private fun prepareAndroidPhoto(context: Context, uri: Uri): PreparedPhoto {
    val decoded = decodeBitmap(context, uri)
    var bitmap = decoded.bitmap

    // ImageDecoder 解码时已应用旋转：若未应用旋转则在此补一次。
    if (!decoded.orientationApplied) {
        val orientation = readExifOrientation(context, uri)
        val rotated = applyExifOrientation(bitmap, orientation)
        // The identity check keeps the bitmap alive when no rotation was needed and the same
        // instance came back.
        if (rotated !== bitmap) {
            bitmap.recycle()
            bitmap = rotated
        }
    }

    val longestEdge = maxOf(bitmap.width, bitmap.height)
    if (longestEdge > WorkerPhotoMaxDimensionPx) {
        val scaled = scaleToMax(bitmap, WorkerPhotoMaxDimensionPx)
        // createScaledBitmap can return the source itself, so it is recycled only when a new
        // bitmap was made.
        if (scaled !== bitmap) bitmap.recycle()
        bitmap = scaled
    }

    val jpeg = compressJpegUnderLimit(bitmap, WorkerPhotoMaxBytes)
    // The bitmap is no longer needed once the bytes exist, so it is recycled before returning.
    bitmap.recycle()
    return PreparedPhoto(bytes = jpeg, contentType = "image/jpeg")
}

private fun decodeBitmap(context: Context, uri: Uri): DecodedBitmap {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val soft = runCatching {
            val source = ImageDecoder.createSource(context.contentResolver, uri)
            ImageDecoder.decodeBitmap(source) { decoder, info, _ ->
                val sz = info.size
                val longest = maxOf(sz.width, sz.height)
                if (longest > 4096) {
                    // 解码期就下采样，省内存（目标长边约 2048）
                    val sample = ((longest + WorkerPhotoMaxDimensionPx - 1) / WorkerPhotoMaxDimensionPx)
                        .coerceAtLeast(1)
                    decoder.setTargetSampleSize(sample)
                }
                // A mutable result forces a software bitmap, which recycle() and the later scaling
                // can work on.
                decoder.isMutableRequired = true
            }
        }.getOrNull()
        if (soft != null) return DecodedBitmap(soft, orientationApplied = true)
    }

    // API < 28 或 ImageDecoder 失败：用 BitmapFactory + inSampleSize 降级
    val resolver = context.contentResolver
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // inJustDecodeBounds 模式下 decodeStream 总返回 null，只读取尺寸
    (resolver.openInputStream(uri) ?: error("cannot read image"))
        .use { BitmapFactory.decodeStream(it, null, bounds) }
    // This only brings the image to within twice the limit; scaleToMax does the exact fit
    // afterwards.
    val sample = calculateInSampleSize(bounds.outWidth, bounds.outHeight, WorkerPhotoMaxDimensionPx)
    val opts = BitmapFactory.Options().apply { inSampleSize = sample }
    val bmp = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) }
        ?: error("cannot decode image")
    return DecodedBitmap(bmp, orientationApplied = false)
}

private fun readExifOrientation(context: Context, uri: Uri): Int {
    val fromPfd = runCatching {
        context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
            readExifOrientation(ExifInterface(pfd.fileDescriptor))
        }
    }.getOrNull()
    // A null result or an undefined orientation falls through to the stream read; a missing stream
    // or any exception there yields the normal orientation.
    if (fromPfd != null && fromPfd != ExifInterface.ORIENTATION_UNDEFINED) return fromPfd
    // 文件描述符读不到有效方向时，再用输入流读一次
    return runCatching {
        context.contentResolver.openInputStream(uri)?.use { stream ->
            readExifOrientation(ExifInterface(stream))
        } ?: ExifInterface.ORIENTATION_NORMAL
    }.getOrDefault(ExifInterface.ORIENTATION_NORMAL)
}

private fun calculateInSampleSize(width: Int, height: Int, maxSide: Int): Int {
    var sample = 1
    // Doubles the sample until both sides fit within twice maxSide: with maxSide 1000, a 4500 px
    // width tries 4500, then 2250, then 1125, and returns 4.
    while (width / sample > maxSide * 2 || height / sample > maxSide * 2) sample *= 2
    return sample.coerceAtLeast(1)
}

private fun scaleToMax(bitmap: Bitmap, maxSide: Int): Bitmap {
    val ratio = maxSide.toFloat() / maxOf(bitmap.width, bitmap.height)
    // The floor of 1 keeps a very thin image from getting a zero dimension. With maxSide 1500, a
    // 3000x2000 image has ratio 0.5 and becomes 1500x1000.
    val w = (bitmap.width * ratio).toInt().coerceAtLeast(1)
    val h = (bitmap.height * ratio).toInt().coerceAtLeast(1)
    return Bitmap.createScaledBitmap(bitmap, w, h, true)
}

private fun compressJpegUnderLimit(bitmap: Bitmap, maxBytes: Int): ByteArray {
    // 质量从 90 起试，每档降 10，直到 ≤ maxBytes 或 quality 降到 40（仍超限则报错）
    var quality = 90
    while (true) {
        val out = ByteArrayOutputStream()
        // Each attempt encodes into a fresh buffer, so a rejected size leaves no bytes behind.
        check(bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) { "jpeg compress failed" }
        val bytes = out.toByteArray()
        if (bytes.size <= maxBytes) return bytes
        quality -= 10
        // At most six encodes are tried, at qualities 90 down to 40; the thrown error reaches the
        // caller's runCatching.
        if (quality < 40) {
            error("image exceeds upload limit after compress")
        }
    }
}
