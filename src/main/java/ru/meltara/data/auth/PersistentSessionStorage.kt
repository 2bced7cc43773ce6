/*
 * Keeps auth tokens and the user's phone number in a LocalStore. Tokens are written as one encoded
 * StoredTokens record under a single key. Reads decode that record; when it is absent or fails to
 * decode, they rebuild the tokens from older per-field keys. Every save and clear deletes those
 * per-field keys, so after a save the fallback finds nothing there.
 */
package ru.meltara.data.auth

import ru.meltara.data.storage.LocalStore

internal class PersistentSessionStorage(
    private val store: LocalStore,
) : SessionStorage {

    override suspend fun getAccessToken(): String? = readTokens()?.access

    override suspend fun getRefreshToken(): String? = readTokens()?.refresh

    override suspend fun getRefreshExpiresAtEpochSeconds(): Long? = readTokens()?.refreshExpiresAt

    override suspend fun saveTokens(
        accessToken: String?,
        refreshToken: String?,
        refreshExpiresAtEpochSeconds: Long,
    ) {
        store.putString(
            SESSION_TOKENS_KEY,
            StoredTokens(
                access = accessToken,
                refresh = refreshToken,
                refreshExpiresAt = refreshExpiresAtEpochSeconds,
            ).encode(),
        )
        // This runs after the combined record is written, so readTokens no longer finds per-field
        // values to fall back to.
        deleteLegacyTokens()
    }

    override suspend fun getPhone(): String? = store.getString(PHONE_KEY)

    override suspend fun savePhone(phone: String) {
        store.putString(PHONE_KEY, phone)
    }

    override suspend fun hasAuthorizedSession(): Boolean {
        // Both an access token and a saved phone are required, so tokens without a phone do not
        // count as a session.
        return getAccessToken() != null && getPhone() != null
    }

    override suspend fun clear() {
        store.delete(SESSION_TOKENS_KEY)
        deleteLegacyTokens()
        store.delete(PHONE_KEY)
        // This also removes the pending-phone key, which this class never writes itself.
        store.delete(PENDING_PHONE_KEY)
    }

    private suspend fun readTokens(): StoredTokens? {
        // Example: a record saved with a null refresh has an empty part, and decode rejects it.
        // The read then falls through to the per-field keys, which saveTokens already deleted, so
        // all three getters return null.
        store.getString(SESSION_TOKENS_KEY)?.let { raw ->
            StoredTokens.decode(raw)?.let { return it }
        }

        // Fall back to tokens stored under the older per-field keys.
        val access = store.getString(ACCESS_TOKEN_KEY)
        val refresh = store.getString(REFRESH_TOKEN_KEY)
        val refreshExpiresAt = store.getString(REFRESH_EXPIRES_AT_KEY)?.toLongOrNull()
        // A missing or non-numeric expiry alone does not trigger this; it just becomes null.
        if (access == null && refresh == null) return null
        return StoredTokens(access, refresh, refreshExpiresAt)
    }

    private suspend fun deleteLegacyTokens() {
        store.delete(ACCESS_TOKEN_KEY)
        store.delete(REFRESH_TOKEN_KEY)
        store.delete(REFRESH_EXPIRES_AT_KEY)
    }

    private companion object {
        const val SESSION_TOKENS_KEY = "session_tokens"
        const val ACCESS_TOKEN_KEY = "access_token"
        const val REFRESH_TOKEN_KEY = "refresh_token"
        const val REFRESH_EXPIRES_AT_KEY = "refresh_expires_at_epoch_seconds"
        const val PHONE_KEY = "phone"
        const val PENDING_PHONE_KEY = "pending_phone"
    }
}
