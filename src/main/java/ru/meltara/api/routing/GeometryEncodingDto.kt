/*
 * Enumerates two encoded-polyline formats; their declaration order fixes each constant's ordinal.
 */
package ru.meltara.api.routing

enum class GeometryEncodingDto {
    EncodedPolyline5,
    EncodedPolyline6,
}
