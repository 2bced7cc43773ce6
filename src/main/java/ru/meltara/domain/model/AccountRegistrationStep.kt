/*
 * Enumerates account registration steps, of which Profile is the only one.
 */
package ru.meltara.domain.model

enum class AccountRegistrationStep {
    Profile
}
