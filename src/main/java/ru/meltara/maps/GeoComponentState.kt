/*
 * Pairs a component with its status and an optional detail text.
 */
package ru.meltara.maps

data class GeoComponentState(
    val id: GeoComponentId,
    val status: GeoComponentStatus,
    val detail: String? = null,
)
