/*
 * Converts a place search result into a geographic search hit, choosing a display title and a
 * category.
 */
package ru.meltara.maps

import ru.meltara.domain.model.PlaceSearchResult

fun PlaceSearchResult.toGeographicHit() = GeographicSearchHit(
    id = placeId,
    title = canonicalAddress.ifBlank {
        // With a blank canonical address, the title depends on type; for example, an address with
        // only a settlement set yields just the settlement, and an all-blank one falls back to the
        // name.
        when (type) {
            "settlement" -> name.ifBlank { settlement }
            "poi" -> listOf(name, settlement)
                .filter { it.isNotBlank() }
                .joinToString(", ")
                .ifBlank { category }
            else -> listOf(settlement, street, house)
                .filter { it.isNotBlank() }
                .joinToString(", ")
                .ifBlank { name }
        }
    },
    null,
    category = runCatching {
        // The category is capitalized to match an enum constant; if no constant matches, POI
        // results try fromKind and others get null.
        PoiCategory.valueOf(category.replaceFirstChar { it.uppercase() })
    }.getOrNull() ?: if (type == "poi") PoiCategory.fromKind(category) else null,
    latitude = latitude,
    longitude = longitude,
    matchKind = GeographicMatchKind.Token,
    score = score,
    hasCoordinates = hasCoordinates,
    placeType = type,
)
