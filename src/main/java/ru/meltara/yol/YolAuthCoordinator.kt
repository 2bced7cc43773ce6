/*
 * Relays auth screen events: startup and OTP results go to the app coordinator, which switches the
 * graph, while steps inside auth use the navigator.
 */
package ru.meltara.yol

import ru.meltara.domain.model.StartupDestination
import ru.meltara.feature.auth.AuthCoordinator
import ru.meltara.feature.auth.AuthRoute
import ru.meltara.navigation.Navigator

class YolAuthCoordinator(
    private val app: YolAppCoordinator,
    private val navigator: Navigator?,
) : AuthCoordinator {

    override fun onStartupResolved(destination: StartupDestination) {
        app.onStartupResolved(destination)
    }

    override fun onOnboardingFinished() {
        // With a null navigator these calls do nothing.
        navigator?.navigate(AuthRoute.Phone)
    }

    override fun onPhoneContinue(phone: String, cooldownSeconds: Int) {
        navigator?.navigate(AuthRoute.Otp(phone = phone, cooldownSeconds = cooldownSeconds))
    }

    /**
     * A successful OTP resolves the same way as startup, so the app coordinator picks the next
     * graph.
     */
    override fun onOtpSuccess(destination: StartupDestination) {
        app.onStartupResolved(destination)
    }

    override fun onBack() {
        navigator?.goBack()
    }
}
