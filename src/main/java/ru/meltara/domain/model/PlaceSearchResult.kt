/*
 * Describes one place search hit and turns it into a Place only when it has usable coordinates.
 * Conversion treats null or exactly zero coordinates as missing, splits a house number glued onto
 * the street via PlaceStreetHouse, and canonicalizes the id, keeping the raw id when canonicalize
 * returns null.
 */
package ru.meltara.domain.model

data class PlaceSearchResult(
    val placeId: String,
    val type: String,
    val settlement: String,
    val street: String,
    val house: String,
    val name: String,
    val canonicalAddress: String,
    val latitude: Double?,
    val longitude: Double?,
    val provenance: String = "",
    val category: String = "",
    val score: Int = 0,
    val distanceMeters: Double? = null
) {
    /**
     * A point at exactly 0,0 counts as absent, the same rule toPlaceOrNull applies.
     */
    val hasCoordinates: Boolean
        get() = latitude != null && longitude != null && !(latitude == 0.0 && longitude == 0.0)

    fun toPlaceOrNull(): Place? {
        val lat = latitude ?: return null
        val lon = longitude ?: return null
        if (lat == 0.0 && lon == 0.0) return null
        val peeled = PlaceStreetHouse.peelGluedHouse(street = street, house = house)
        return Place(
            placeId = PlaceId.canonicalize(placeId) ?: placeId,
            settlement = settlement,
            street = peeled.street,
            house = peeled.house,
            point = GeoPoint(latitude = lat, longitude = lon),
            // The name is kept for POIs, or when it stands in for a missing street.
            name = if (type == "poi" || (peeled.street.isBlank() && name.isNotBlank())) name else ""
        )
    }
}
