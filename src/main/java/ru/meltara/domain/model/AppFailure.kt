package ru.meltara.domain.model

import java.util.concurrent.CancellationException

/**
 * Domain-level failure contract: domain and feature code map errors to these types.
 */
sealed class AppFailure(
    override val message: String? = null,
) : Exception(message) {
    /**
     * A single shared instance: asAppFailure maps InvalidOtpException here, and its stack trace is
     * captured once, when the object is first created.
     */
    data object InvalidOtp : AppFailure("invalid_otp")

    data object NetworkUnavailable : AppFailure("network_unavailable")

    data object Server : AppFailure("server_error")

    /**
     * Ошибка без сведений для пользователя.
     */
    data object Unknown : AppFailure("unknown")
}

/**
 * Нормализует [Throwable] к [AppFailure]; неизвестные ошибки — [AppFailure.Unknown].
 */
fun Throwable.asAppFailure(): AppFailure =
    when (this) {
        is AppFailure -> this
        is InvalidOtpException -> AppFailure.InvalidOtp
        is CancellationException -> throw this
        else -> AppFailure.Unknown
    }
