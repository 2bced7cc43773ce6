/*
 * Describes a location the user picked, made of an optional point and optional address parts, and
 * derives the text to show for it. displayAddress prefers the trimmed address field. For FreeForm
 * picks it puts the settlement in front when the address lacks it. Otherwise it joins settlement,
 * street and house. isMapGeotag depends on that derived text being blank.
 */
package ru.meltara.domain.model

data class SelectedLocation(
    val point: GeoPoint?,
    val placeId: String?,
    val address: String?,
    val settlementId: String?,
    val settlement: String?,
    val street: String?,
    val house: String?,
    val comment: String? = null,
    val source: SelectionSource
) {
    val hasCoordinates: Boolean
        get() = point != null

    val displayAddress: String
        get() {
            val normalizedSettlement = settlement?.trim()?.takeIf { it.isNotEmpty() }
            val normalizedApiAddress = address?.trim()?.takeIf { it.isNotEmpty() }
            val builtAddress = listOfNotNull(settlement, street, house)
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .joinToString(", ")

            return when {
                // Example: settlement "Kazan" and address "Lenina 5" give "Kazan, Lenina 5". An
                // address already containing "kazan" in any case is returned as is.
                source == SelectionSource.FreeForm && normalizedSettlement != null && normalizedApiAddress != null -> {
                    if (normalizedApiAddress.contains(normalizedSettlement, ignoreCase = true)) {
                        normalizedApiAddress
                    } else {
                        "$normalizedSettlement, $normalizedApiAddress"
                    }
                }
                normalizedApiAddress != null -> normalizedApiAddress
                else -> builtAddress
            }
        }

    val isMapGeotag: Boolean
        get() = source == SelectionSource.MapSelection && point != null &&
            displayAddress.isBlank()
}
