/*
 * Session storage backed by memory: each instance builds its own in-memory store and wraps it in
 * the persistent session storage, so tokens, refresh expiry and phone go through the same code as
 * the persistent path.
 */
package ru.meltara.data.auth

import ru.meltara.data.storage.InMemoryLocalStore

class InMemorySessionStorage : SessionStorage {
    private val store = InMemoryLocalStore()
    /**
     * Every override below forwards here unchanged, so reads, saves, clearing and the
     * authorized-session check follow the persistent storage's rules.
     */
    private val persistent = PersistentSessionStorage(store)

    override suspend fun getAccessToken(): String? = persistent.getAccessToken()
    override suspend fun getRefreshToken(): String? = persistent.getRefreshToken()
    override suspend fun getRefreshExpiresAtEpochSeconds(): Long? = persistent.getRefreshExpiresAtEpochSeconds()
    override suspend fun saveTokens(accessToken: String?, refreshToken: String?, refreshExpiresAtEpochSeconds: Long) =
        persistent.saveTokens(accessToken, refreshToken, refreshExpiresAtEpochSeconds)
    override suspend fun getPhone(): String? = persistent.getPhone()
    override suspend fun savePhone(phone: String) = persistent.savePhone(phone)
    override suspend fun hasAuthorizedSession(): Boolean = persistent.hasAuthorizedSession()
    override suspend fun clear() = persistent.clear()
}
