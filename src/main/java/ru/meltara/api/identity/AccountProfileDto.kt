/*
 * Holds an account profile's names, optional photo URI and phone number.
 */
package ru.meltara.api.identity

data class AccountProfileDto(
    val firstName: String,
    val lastName: String,
    val photoUri: String?,
    val phone: String,
)
