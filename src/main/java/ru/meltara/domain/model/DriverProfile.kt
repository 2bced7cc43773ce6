/*
 * Holds a driver's first and last name and optional photo reference.
 */
package ru.meltara.domain.model

data class DriverProfile(
    val firstName: String,
    val lastName: String,
    val photoUri: String?
) {
    /**
     * True only if both names and the photo reference are non-blank.
     */
    val isComplete: Boolean
        get() = firstName.isNotBlank() && lastName.isNotBlank() && !photoUri.isNullOrBlank()
}
