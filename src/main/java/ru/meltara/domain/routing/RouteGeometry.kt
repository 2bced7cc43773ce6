package ru.meltara.domain.routing

/**
 * Encoded route line; bounds may be absent when the source gave none.
 */
data class RouteGeometry(
    val encoding: GeometryEncoding,
    val data: String,
    val bounds: BoundingBox?,
)
