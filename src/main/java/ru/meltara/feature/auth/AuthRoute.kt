/*
 * Serializable navigation keys for the auth flow's three destinations; only Otp carries data.
 */
package ru.meltara.feature.auth

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
sealed interface AuthRoute : NavKey {
    @Serializable
    data object Onboarding : AuthRoute

    @Serializable
    data object Phone : AuthRoute

    /**
     * An omitted cooldown defaults to OTP_RESEND_COOLDOWN_SECONDS.
     */
    @Serializable
    data class Otp(val phone: String, val cooldownSeconds: Int = OTP_RESEND_COOLDOWN_SECONDS) : AuthRoute
}
