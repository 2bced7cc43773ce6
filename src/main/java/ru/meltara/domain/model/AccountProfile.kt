/*
 * Holds a user's account profile, where photo and phone may be absent.
 */
package ru.meltara.domain.model

data class AccountProfile(
    val firstName: String,
    val lastName: String,
    val photoUri: String?,
    val phone: PhoneNumber?
) {
    /**
     * True only if neither name is empty or whitespace-only.
     */
    val hasRequiredNames: Boolean
        get() = firstName.isNotBlank() && lastName.isNotBlank()
}
