package ru.meltara.auth

import kotlin.Result

/** Auth calls for rotating a refresh token and ending the session server-side. */
interface AuthApi {
    /**
     * Issues a new token pair in exchange for the given refresh token.
     */
    suspend fun refresh(refreshToken: String): Result<AuthTokens>

    /**
     * Takes the refresh token so the server can end that session.
     */
    suspend fun logout(refreshToken: String): Result<Unit>
}
