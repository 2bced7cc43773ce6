package ru.meltara.feature.auth.otp

/**
 * UI-состояние экрана ввода OTP.
 *
 * [secondsLeft] по умолчанию стартует с 30 секунд.
 */
internal data class OtpUiState(
    val code: String = "",
    val secondsLeft: Int = 30,
    val loading: Boolean = false,
    val fieldError: OtpFieldError? = null,
)
