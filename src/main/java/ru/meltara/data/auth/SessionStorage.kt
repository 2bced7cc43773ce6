/*
 * Suspending contract for session tokens, the refresh-token expiry in epoch seconds and the user's
 * phone, with a check for an authorized session and a clear.
 */
package ru.meltara.data.auth

interface SessionStorage {
    suspend fun getAccessToken(): String?
    suspend fun getRefreshToken(): String?
    suspend fun getRefreshExpiresAtEpochSeconds(): Long?
    suspend fun saveTokens(
        accessToken: String?,
        refreshToken: String?,
        refreshExpiresAtEpochSeconds: Long,
    )
    suspend fun getPhone(): String?
    suspend fun savePhone(phone: String)
    suspend fun hasAuthorizedSession(): Boolean
    suspend fun clear()
}
