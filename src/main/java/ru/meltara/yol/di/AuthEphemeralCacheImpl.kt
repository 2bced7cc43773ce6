package ru.meltara.yol.di

import ru.meltara.data.media.WorkerMediaLocalCache
import ru.meltara.domain.repository.AccountProfileCache
import ru.meltara.domain.repository.AuthEphemeralCache
import ru.meltara.domain.repository.ClientInboxRepository

/**
 * Единое место очистки auth-ephemeral окружения: по очереди сбрасывает
 * кэш профиля, медиа-кэш и входящие клиента.
 */
class AuthEphemeralCacheImpl(
    private val accountProfileCache: AccountProfileCache,
    private val mediaCache: WorkerMediaLocalCache,
    private val clientInbox: ClientInboxRepository,
) : AuthEphemeralCache {

    /**
     * Caches are cleared one after another; if one clear throws, the ones after it are left
     * untouched.
     */
    override suspend fun clear() {
        accountProfileCache.clear()
        mediaCache.clear()
        clientInbox.clear()
    }
}
