/*
 * Lists five registration steps in declared order, from Profile to Verification.
 */
package ru.meltara.domain.model

enum class RegistrationStep {
    Profile,
    Vehicle,
    Documents,
    Review,
    Verification
}
