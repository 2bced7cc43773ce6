/*
 * Describes a vehicle where only type is required; every other field is nullable and defaults to
 * null, so Vehicle(VehicleType.Car) is valid.
 */
package ru.meltara.domain.model

data class Vehicle(
    val type: VehicleType,
    val brand: String? = null,
    val model: String? = null,
    val year: Int? = null,
    val color: String? = null,
    val licensePlate: String? = null,
    val photoUri: String? = null,
)
