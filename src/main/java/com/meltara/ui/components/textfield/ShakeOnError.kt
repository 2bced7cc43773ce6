package com.meltara.ui.components.textfield

import androidx.compose.animation.core.keyframes
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback

/**
 * Плавно трясет контент по X при ошибке.
 * Вызывает лёгкую тактильную отдачу один раз при появлении [error].
 *
 * @param error  текст ошибки (если не null — запускаем встряску)
 * @param intensity  сила встряски (px)
 * @param shakeKey  ключ принудительного перезапуска (например, счётчик)
 */
fun Modifier.shakeOnError(
    error: String?,
    intensity: Float = 30f,
    shakeKey: Any? = error
): Modifier = composed {
    val shakeAnimatable = remember { androidx.compose.animation.core.Animatable(0f) }
    val haptic = LocalHapticFeedback.current

    // A relaunch cancels a running shake. With the default key, the same message twice does not
    // shake again, so pass a changing shakeKey for that.
    LaunchedEffect(error, shakeKey) {
        if (error != null) {
            // Гасим слишком частые хаптики: не чаще, чем раз в ~120 мс
            val now = withFrameNanos { it }
            if ((now - ErrorHapticLimiter.lastNanos) > 120_000_000L) {
                // The timestamp moves only when a haptic fires, so each 120 ms window gets at most
                // one.
                ErrorHapticLimiter.lastNanos = now
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            }

            // Кадр-зависимая плавная встряска: тише и сглаженной
            shakeAnimatable.snapTo(0f)
            shakeAnimatable.animateTo(
                targetValue = 0f,
                animationSpec = keyframes {
                    // Offsets alternate sign and decay. With intensity 30 they run 30, -27, 24 …
                    // -1.5 px, then rest at 0 from 260 ms to 300 ms.
                    durationMillis = 300
                    intensity at 15

                    -intensity * 0.9f at 35
                    intensity * 0.8f at 55

                    -intensity * 0.7f at 75
                    intensity * 0.6f at 95

                    -intensity * 0.5f at 115
                    intensity * 0.4f at 135

                    -intensity * 0.3f at 155
                    intensity * 0.2f at 175

                    -intensity * 0.15f at 195
                    intensity * 0.1f at 215

                    -intensity * 0.05f at 235
                    0f at 260
                }
            )
        } else {
            // Без ошибки — возвращаем в исходное
            shakeAnimatable.snapTo(0f)
        }
    }


    // Применение анимации
    this.graphicsLayer {
        // The value is read inside the layer block, so each frame updates only the layer.
        translationX = shakeAnimatable.value
    }
}
