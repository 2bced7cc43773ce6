/*
 * Receives auth flow events: startup result, onboarding done, phone submitted with cooldown, back,
 * OTP success.
 */
package ru.meltara.feature.auth

import ru.meltara.domain.model.StartupDestination

interface AuthCoordinator {

    fun onStartupResolved(destination: StartupDestination)

    fun onOnboardingFinished()

    fun onPhoneContinue(phone: String, cooldownSeconds: Int)

    fun onBack()

    fun onOtpSuccess(destination: StartupDestination)
}
