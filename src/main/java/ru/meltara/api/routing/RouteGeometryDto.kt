package ru.meltara.api.routing

/** Encoded route geometry with optional bounds. */
data class RouteGeometryDto(
    val encoding: GeometryEncodingDto,
    val data: String,
    val bounds: BoundingBoxDto? = null,
)
