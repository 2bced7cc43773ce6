package com.meltara.ui.components.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalView

/**
 * Возвращает функцию, которая рисует текущий View в bitmap через `View.draw(canvas)`.
 * Если размер View слишком мал или рисование не удалось, функция возвращает null.
 */
@Composable
public fun rememberPlatformViewBitmapCapture(): () -> ImageBitmap? {
    val view = LocalView.current

    // Size is read at each call, not when remembered.
    return remember(view) {
        {
            view.captureToImageBitmapOrNull()
        }
    }
}

private fun View.captureToImageBitmapOrNull(): ImageBitmap? {
    val w = width
    val h = height
    // A zero-sized bitmap cannot be created, so sizes of 1 pixel or less return null instead.
    if (w <= 1 || h <= 1) return null
    return try {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        draw(Canvas(bitmap))
        bitmap.asImageBitmap()
    } catch (e: Throwable) {
        null
    }
}
