/*
 * Reads the stored push token and asks the device repository to unregister it, returning that
 * call's result.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.LocalPushTokenStore
import ru.meltara.domain.repository.PushDeviceRepository

class UnregisterPushTokenUseCase(
    private val repository: PushDeviceRepository,
    private val tokenStore: LocalPushTokenStore,
) {
    suspend operator fun invoke() =
        run {
            val token = tokenStore.get()
            repository.unregisterToken(token).onSuccess {
                // Cleared only when unregistering succeeds, so after a failure the token stays
                // stored.
                tokenStore.clear()
            }
        }
}
