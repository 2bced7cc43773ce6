/*
 * One map marker; a null title becomes the id on conversion.
 */
package com.meltara.ui.map

import ru.meltara.domain.model.GeoPoint

data class MapMarkerSpec(
    val id: String,
    val role: MapMarkerRole,
    val point: GeoPoint,
    val title: String? = null,
)
