package ru.meltara.domain.routing

/** Как закодирована геометрия маршрута: encoded polyline с точностью 5 или 6 знаков. */
enum class GeometryEncoding(val precision: Int) {
    EncodedPolyline5(5),
    EncodedPolyline6(6),
}
