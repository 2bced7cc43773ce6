/*
 * Vehicle details where only type is required; photoUri defaults to null.
 */
package ru.meltara.api.driver

data class VehicleDto(
    val type: String,
    val brand: String?,
    val model: String?,
    val year: Int?,
    val color: String?,
    val licensePlate: String?,
    val photoUri: String? = null,
)
