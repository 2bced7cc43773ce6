package com.meltara.ui.components.textfield

/**
 * Внутреннее состояние для ограничения частых повторов вибрации при ошибке.
 * Не для внешнего API.
 */
internal object ErrorHapticLimiter {
    // Время последней вибрации (наносекунды)
    var lastNanos: Long = 0L
}
