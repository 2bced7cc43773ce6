package ru.meltara.feature.auth

/** Секунд до повторной отправки OTP, если сервер не вернул положительное значение. */
const val OTP_RESEND_COOLDOWN_SECONDS: Int = 30

/**
 * Null or non-positive values fall back: null, 0 or -5 give 30, while 45 stays 45.
 */
fun resolveOtpCooldownSeconds(serverSeconds: Int?): Int =
    serverSeconds?.takeIf { it > 0 } ?: OTP_RESEND_COOLDOWN_SECONDS
