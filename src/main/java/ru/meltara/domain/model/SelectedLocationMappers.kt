/*
 * Builds SelectedLocation values from typed text, search places and saved addresses, tagging each
 * with the SelectionSource it came from, and turns a SelectedLocation back into an AddressDraft.
 * The free-form and saved-address paths trim comments and turn blank ones into null. The draft
 * conversion reads the source tag to choose fallbacks when the settlement or street is blank.
 */
package ru.meltara.domain.model

fun freeFormLocation(
    address: String,
    settlement: String = "Терекли-Мектеб",
    settlementId: String? = null,
    comment: String? = null,
): SelectedLocation? {
    val safeAddress = address.trim()
    // Whitespace-only input gives null, so callers must handle "no location". For example, "  "
    // trims to empty and returns null. A blank settlement argument reverts to the default name
    // below.
    if (safeAddress.isEmpty()) return null
    return SelectedLocation(
        point = null,
        placeId = null,
        address = safeAddress,
        settlementId = settlementId,
        settlement = settlement.trim().ifEmpty { "Терекли-Мектеб" },
        street = safeAddress,
        house = null,
        comment = comment?.trim()?.ifEmpty { null },
        source = SelectionSource.FreeForm,
    )
}

/**
 * A search result has no settlement id or comment. The stored address is the place's display text,
 * and placeId is canonicalized.
 */
fun Place.toSelectedLocation(): SelectedLocation =
    SelectedLocation(
        point = point,
        placeId = PlaceId.canonicalize(placeId),
        address = displayAddress(),
        settlementId = null,
        settlement = settlement,
        street = street,
        house = house,
        comment = null,
        source = SelectionSource.SearchPlace,
    )

/**
 * A point is built only when hasCoordinates is set, so stored coordinates without the flag give a
 * null point.
 */
fun SavedAddress.toSelectedLocation(): SelectedLocation =
    SelectedLocation(
        point = if (hasCoordinates) GeoPoint(latitude, longitude) else null,
        placeId = PlaceId.canonicalize(placeId),
        address = toStopAddress(),
        settlementId = settlementId,
        settlement = settlement,
        street = street,
        house = house,
        comment = comment.trim().ifEmpty { null },
        source = SelectionSource.SavedAddress,
    )

/**
 * Without a point, latitude and longitude become 0.0 with hasCoordinates false, so readers must check the
 * flag rather than the zeros.
 */
fun SelectedLocation.toAddressDraft(
    title: String,
    apartment: String = "",
    entrance: String = "",
    floor: String = "",
    comment: String = "",
    isDefault: Boolean = false,
): AddressDraft =
    AddressDraft(
        title = title,
        settlementId = settlementId,
        settlement = settlement.orEmpty().ifBlank {
            // A free-form pick with a blank settlement falls back to the default settlement name.
            // Other sources fall back to the display address.
            if (source == SelectionSource.FreeForm) "Терекли-Мектеб" else displayAddress
        },
        street = street.orEmpty().ifBlank {
            // A free-form pick reuses its whole address as the street, matching how
            // freeFormLocation fills street. Other sources leave the street empty.
            if (source == SelectionSource.FreeForm) address.orEmpty() else ""
        },
        house = house.orEmpty(),
        apartment = apartment,
        entrance = entrance,
        floor = floor,
        comment = comment.ifBlank { this.comment.orEmpty() },
        latitude = point?.latitude ?: 0.0,
        longitude = point?.longitude ?: 0.0,
        hasCoordinates = point != null,
        isDefault = isDefault,
        placeId = placeId,
    )
