/*
 * Holds one place search result; hasCoordinates is derived from the coordinates by default, so
 * (0.0, 5.0) counts as located but (0.0, 0.0) does not.
 */
package ru.meltara.maps

data class GeographicSearchHit(
    val id: String,
    val title: String,
    val subtitle: String? = null,
    val category: PoiCategory? = null,
    val latitude: Double?,
    val longitude: Double?,
    val matchKind: GeographicMatchKind,
    val score: Int = 0,
    /** Обе координаты заданы и не равны одновременно нулю. */
    val hasCoordinates: Boolean = latitude != null &&
        longitude != null &&
        (latitude != 0.0 || longitude != 0.0),
    val placeType: String = "poi",
)
