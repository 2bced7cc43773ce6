/*
 * Result of a one-time-password sign-in: the phone and whether the user is new.
 */
package ru.meltara.domain.model

data class OtpAuthResult(
    val phone: PhoneNumber,
    val isNewUser: Boolean,
)
