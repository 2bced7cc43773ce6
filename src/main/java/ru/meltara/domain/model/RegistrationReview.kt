/*
 * Gathers driver profile, vehicle, document slots and requirements; profile and vehicle may be
 * null.
 */
package ru.meltara.domain.model

data class RegistrationReview(
    val profile: DriverProfile?,
    val vehicle: Vehicle?,
    val documents: List<DocumentSlot>,
    val requirements: DriverRequirements
)
