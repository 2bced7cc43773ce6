/*
 * Carries the fields a caller sends to createAddress or updateAddress, without the id and
 * timestamps that AddressDto adds.
 */
package ru.meltara.api.address

/**
 * Only title, settlement, street and house must be given; coordinates default to 0.0 with
 * hasCoordinates false.
 */
data class AddressInputDto(
    val title: String,
    val settlementId: String = "",
    val settlement: String,
    val street: String,
    val house: String,
    val apartment: String = "",
    val entrance: String = "",
    val floor: String = "",
    val comment: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val hasCoordinates: Boolean = false,
    val isDefault: Boolean = false,
    val clientId: String = "",
    val placeId: String = ""
)
