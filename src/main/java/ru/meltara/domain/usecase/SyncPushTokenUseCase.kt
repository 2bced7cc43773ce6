package ru.meltara.domain.usecase

import ru.meltara.domain.repository.LocalPushTokenStore

class SyncPushTokenUseCase(
    private val register: RegisterPushTokenUseCase,
    private val tokenStore: LocalPushTokenStore,
) {
    suspend operator fun invoke(fcmToken: String? = null) =
        run {
            // Falls back to the stored token when none (or only whitespace) is passed in
            val token = fcmToken?.trim()?.takeIf(String::isNotEmpty) ?: tokenStore.get()
            // A missing or blank token is a no-op that still reports success, so callers see no
            // error.
            if (token.isNullOrBlank()) {
                Result.success(Unit)
            } else {
                register(token)
            }
        }
}
