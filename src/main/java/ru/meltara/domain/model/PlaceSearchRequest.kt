/*
 * Holds a place search query with optional settlement and nearby-point filters and a result limit.
 */
package ru.meltara.domain.model

data class PlaceSearchRequest(
    val query: String,
    val settlement: String? = null,
    val near: GeoPoint? = null,
    val limit: Int = 20
)
