package ru.meltara.maps

import ru.meltara.domain.model.GeoPoint

/**
 * Pin на карте. [title] — подпись; [style] задаёт иконку на базовом стиле.
 */
data class AspanMapMarker(
    val id: String,
    val point: GeoPoint,
    val title: String? = null,
    val style: AspanMapMarkerStyle? = null,
)
