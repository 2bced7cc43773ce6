/*
 * Lists the required personal, vehicle and document items as strings.
 */
package ru.meltara.api.driver

data class DriverRequirementsDto(
    val requiredPersonalData: List<String>,
    val requiredVehicleData: List<String>,
    val requiredDocuments: List<String>,
)
