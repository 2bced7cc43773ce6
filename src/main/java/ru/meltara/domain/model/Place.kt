/*
 * Describes a place by its address parts and coordinates, and builds text for display.
 */
package ru.meltara.domain.model

data class Place(
    val placeId: String,
    val settlement: String,
    val street: String,
    val house: String,
    val point: GeoPoint,
    val name: String = "",
) {
    /**
     * Parts are trimmed and blank ones dropped, so no stray commas appear.
     */
    fun addressLine(): String =
        listOf(settlement, street, house)
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .joinToString(", ")

    fun displayAddress(): String {
        val line = addressLine()
        val n = name.trim()
        return when {
            // With both present, the name sits on its own line above the address.
            n.isNotEmpty() && line.isNotEmpty() -> "$n\n$line"
            n.isNotEmpty() -> n
            else -> line
        }
    }
}
