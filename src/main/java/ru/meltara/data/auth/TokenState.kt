package ru.meltara.data.auth

import kotlin.time.ExperimentalTime

/**
 * Access and refresh JWTs, plus their expiration times.
 */
data class TokenState
    /**
     * A missing access-token expiration defaults to the `exp` claim decoded from the token itself.
     */
    @OptIn(ExperimentalTime::class)
    constructor(
        val accessToken: String,
        val refreshToken: String,
        private val refreshTokenExpiration: Long?,
        private val accessTokenExpiration: Long? = decodeJwtExpiration(accessToken),
    ) {
        /**
         * Whether the access token is spent (or has no known expiration, which we treat as expired),
         * counting a small [EXPIRY_SKEW_SECONDS] margin.
         */
        @OptIn(ExperimentalTime::class)
        fun accessTokenIsExpired(nowEpochSeconds: Long = currentEpochSeconds()): Boolean {
            val exp = accessTokenExpiration ?: return true
            // Example: exp 1000, now 970 gives 970 + 30 = 1000, which already counts as expired.
            return exp <= nowEpochSeconds + EXPIRY_SKEW_SECONDS
        }
    
        @OptIn(ExperimentalTime::class)
        fun refreshTokenIsExpired(nowEpochSeconds: Long = currentEpochSeconds()): Boolean {
            // Unlike the access token, a refresh token with no known expiration counts as still
            // valid.
            val exp = refreshTokenExpiration ?: return false
            return exp <= nowEpochSeconds + EXPIRY_SKEW_SECONDS
        }
    }
