package ru.meltara.maps

import ru.meltara.domain.model.GeoPoint

/**
 * Камера карты (упрощённая): позиция, зум, поворот, наклон.
 */
data class AspanMapCamera(
    val target: GeoPoint,
    val zoom: Double,
    val bearing: Double = 0.0,
    val tilt: Double = 0.0,
)
