/*
 * Three sets naming the required personal, vehicle and document items.
 */
package ru.meltara.domain.model

data class DriverRequirements(
    val requiredPersonalData: Set<PersonalDataField>,
    val requiredVehicleData: Set<VehicleDataField>,
    val requiredDocuments: Set<DocumentKind>
)
