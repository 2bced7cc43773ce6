package ru.meltara.maps

/**
 * A parsed label style plus the URI of the GeoJSON source holding the house numbers.
 */
internal data class HousenumberOverlay(
    val geoJsonUri: String,
    val label: HouseLabelStyle,
)
