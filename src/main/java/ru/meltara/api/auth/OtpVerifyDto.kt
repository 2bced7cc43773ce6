/*
 * Result of a successful code check: tokens, new-user flag and the submitted phone.
 */
package ru.meltara.api.auth

import ru.meltara.auth.AuthTokens

data class OtpVerifyDto(
    val tokens: AuthTokens,
    val isNewUser: Boolean,
    val phone: String,
)
