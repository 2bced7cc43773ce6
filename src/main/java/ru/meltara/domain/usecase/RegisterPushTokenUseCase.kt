/*
 * Sends a trimmed push token to PushDeviceRepository and stores it locally only if registration
 * succeeds.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.LocalPushTokenStore
import ru.meltara.domain.repository.PushDeviceRepository

class RegisterPushTokenUseCase(
    private val repository: PushDeviceRepository,
    private val tokenStore: LocalPushTokenStore
) {
    suspend operator fun invoke(fcmToken: String): Result<Unit> {
        val trimmed = fcmToken.trim()
        // Blank tokens skip both calls and report success.
        if (trimmed.isEmpty()) {
            return Result.success(Unit)
        }
        val result = repository.registerToken(trimmed)
        if (result.isSuccess) {
            tokenStore.save(trimmed)
        }
        // The repository's Result is returned unchanged, failure included.
        return result
    }
}
