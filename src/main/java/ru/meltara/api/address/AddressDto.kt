/*
 * Holds an address as returned by AddressApi, with its server id, creation and update times in
 * epoch milliseconds, and the default flag.
 */
package ru.meltara.api.address

/**
 * The coordinate doubles cannot be null, so read them together with hasCoordinates; settlementId
 * and placeId default to empty.
 */
data class AddressDto(
    val addressId: String,
    val title: String,
    val settlementId: String = "",
    val settlement: String,
    val street: String,
    val house: String,
    val apartment: String,
    val entrance: String,
    val floor: String,
    val comment: String,
    val latitude: Double,
    val longitude: Double,
    val hasCoordinates: Boolean,
    val isDefault: Boolean,
    val createdAtEpochMs: Long,
    val updatedAtEpochMs: Long,
    val clientId: String,
    val placeId: String = ""
)
