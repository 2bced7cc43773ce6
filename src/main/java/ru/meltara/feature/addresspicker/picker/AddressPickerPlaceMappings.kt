/*
 * Fills in a place's missing settlement from a hint, and turns a place picked on the map into a
 * selection built from the most detailed field it has: a named place keeps its display address, a
 * place with only a street keeps the street and settlement, a place with only a settlement keeps
 * just that, and a place with none of these gives null.
 */
package ru.meltara.feature.addresspicker.picker

import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.Place
import ru.meltara.domain.model.SelectedLocation
import ru.meltara.domain.model.SelectionSource

/**
 * An existing non-blank settlement wins, and a null or blank hint changes nothing.
 */
internal fun Place.withSettlementHint(settlementHint: String?): Place {
    if (settlement.isNotBlank()) return this
    if (settlementHint.isNullOrBlank()) return this
    return copy(settlement = settlementHint)
}

internal fun Place.toMapContextSelection(
    point: GeoPoint,
    comment: String?,
): SelectedLocation? {
    // Blank values become null, so the branches below test only whether a value is there.
    val settlementSafe = settlement.trim().ifEmpty { null }
    val streetSafe = street.trim().ifEmpty { null }
    return when {
        name.trim().isNotEmpty() -> SelectedLocation(
            point = point,
            placeId = null,
            address = displayAddress(),
            settlementId = null,
            settlement = settlementSafe,
            street = streetSafe,
            house = null,
            comment = comment,
            source = SelectionSource.MapSelection,
        )
        streetSafe != null -> SelectedLocation(
            point = point,
            placeId = null,
            address = null,
            settlementId = null,
            settlement = settlementSafe,
            street = streetSafe,
            house = null,
            comment = comment,
            source = SelectionSource.MapSelection,
        )
        settlementSafe != null -> SelectedLocation(
            point = point,
            placeId = null,
            address = null,
            settlementId = null,
            settlement = settlementSafe,
            street = null,
            house = null,
            comment = comment,
            source = SelectionSource.MapSelection,
        )
        else -> null
    }
}

/**
 * Trims each line of the display address, drops empty ones and joins the rest with ", ", so "A\n
 * \nB" becomes "A, B".
 */
internal fun SelectedLocation.asSearchFieldText(): String =
    displayAddress.lines().map { it.trim() }.filter { it.isNotEmpty() }.joinToString(", ")
