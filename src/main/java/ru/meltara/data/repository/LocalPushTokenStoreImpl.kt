/*
 * Keeps one push token string in LocalStore under a fixed key, which is read, overwritten and
 * removed through that key.
 */
package ru.meltara.data.repository

import ru.meltara.data.storage.LocalStore
import ru.meltara.domain.repository.LocalPushTokenStore

/** Хранение FCM-токена в LocalStore. */
class LocalPushTokenStoreImpl(
    private val store: LocalStore,
) : LocalPushTokenStore {
    /**
     * A blank stored value comes back as null, so callers get either a non-blank token or nothing.
     */
    override suspend fun get(): String? = store.getString(FCM_TOKEN_KEY)?.takeIf(String::isNotBlank)

    override suspend fun save(token: String) {
        store.putString(FCM_TOKEN_KEY, token)
    }

    override suspend fun clear() {
        store.delete(FCM_TOKEN_KEY)
    }

    private companion object {
        const val FCM_TOKEN_KEY = "fcm_token"
    }
}
