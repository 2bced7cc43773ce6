/*
 * Names seven vehicle data fields, matching Vehicle's properties by name, with Photo standing for
 * photoUri.
 */
package ru.meltara.domain.model

enum class VehicleDataField {
    Type,
    Brand,
    Model,
    Year,
    Color,
    LicensePlate,
    Photo,
}
