/*
 * Four vehicle kinds; Vehicle.type holds one and is its only required field.
 */
package ru.meltara.domain.model

enum class VehicleType {
    Car,
    Motorcycle,
    Bicycle,
    Scooter,
}
