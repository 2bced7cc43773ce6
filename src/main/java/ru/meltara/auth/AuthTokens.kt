package ru.meltara.auth

/** Access and refresh tokens of a session. */
data class AuthTokens(
    val accessToken: String,
    val refreshToken: String,
    val refreshExpiresInSeconds: Long,
)
