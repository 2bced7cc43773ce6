package ru.meltara.auth

import kotlinx.coroutines.flow.Flow

/** Manages the client's auth session and its access and refresh tokens. */
interface AuthSessionManager {
    val sessionLost: Flow<SessionEndReason>

    val deviceId: String

    suspend fun hasSession(): Boolean

    suspend fun getToken(): Result<String>

    suspend fun currentRefreshToken(): String?

    suspend fun refreshToken(): Result<String>

    suspend fun establishSession(tokens: AuthTokens)

    /**
     * Callers that omit a reason report the drop as Expired, not as SignedOut.
     */
    suspend fun clearSession(reason: SessionEndReason = SessionEndReason.Expired)
}
