/*
 * Holds one saved address as an immutable value, pairing a required client id with an optional
 * server id and sync metadata.
 */
package ru.meltara.database.entity

/**
 * Coordinates default to 0.0 with hasCoordinates false, so a zero pair alone does not mark a known
 * location.
 */
data class AddressEntity(
    val clientId: String,
    val serverId: String? = null,
    val title: String,
    val settlementId: String? = null,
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
    val createdAtEpochMs: Long = 0L,
    val updatedAtEpochMs: Long = 0L,
    val syncState: String = "Synced",
    val placeId: String? = null,
)
