/*
 * Logs the user out by first unregistering the push token, then clearing pending push navigation,
 * then calling the auth repository.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.push.PendingPushNavigation
import ru.meltara.domain.repository.AuthRepository

class LogoutUseCase(
    private val authRepository: AuthRepository,
    private val unregisterPushToken: UnregisterPushTokenUseCase,
) {
    suspend operator fun invoke(): Result<Unit> {
        // Its return value is ignored; only the auth repository's Result reaches the caller.
        unregisterPushToken()
        PendingPushNavigation.clear()
        return authRepository.logout()
    }
}
