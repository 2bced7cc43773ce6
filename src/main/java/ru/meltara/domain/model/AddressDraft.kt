package ru.meltara.domain.model

/**
 * The user-entered part of a saved address; ids, timestamps and sync state are added when it is
 * stored. Without coordinates latitude and longitude are 0.0 and hasCoordinates is false.
 */
data class AddressDraft(
    val title: String,
    val settlementId: String?,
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
    val placeId: String? = null,
)
