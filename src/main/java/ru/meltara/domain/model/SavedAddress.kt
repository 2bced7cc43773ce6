/*
 * Holds one saved address and turns its parts into display text. singleLine joins settlement,
 * street and house. detailsLine lists apartment, entrance and floor with short Russian labels.
 * toStopAddress joins both lines and skips whichever is blank.
 */
package ru.meltara.domain.model

data class SavedAddress(
    val clientId: String,
    val serverId: String?,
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
    val createdAtEpochMs: Long,
    val updatedAtEpochMs: Long,
    val syncState: AddressSyncState,
    val placeId: String? = null
) {
    /**
     * Uses the server id once one is assigned; until then the client-side id identifies the
     * address.
     */
    val id: String
        get() = serverId ?: clientId

    fun singleLine(): String {
        return listOf(settlement, street, house)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .joinToString(", ")
    }

    fun detailsLine(): String {
        return buildList {
            if (apartment.isNotBlank()) add("кв. $apartment")
            if (entrance.isNotBlank()) add("под. $entrance")
            if (floor.isNotBlank()) add("эт. $floor")
        }.joinToString(", ")
    }

    /**
     * Example: settlement "Town", street "Main", a blank house and floor "3" give "Town, Main, эт.
     * 3".
     */
    fun toStopAddress(): String {
        return listOf(singleLine(), detailsLine())
            .filter { it.isNotBlank() }
            .joinToString(", ")
    }
}
