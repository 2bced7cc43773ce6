package ru.meltara.feature.auth

/**
 * Input for the phone/OTP flow.
 */
data class OtpScreenInputModel(
    val coordinator: AuthCoordinator,
    val phone: String,
    val cooldownSeconds: Int = 30,
)
