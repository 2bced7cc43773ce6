package ru.meltara.maps

import ru.meltara.domain.model.GeoPoint

/**
 * Управление картой и камерой.
 *
 * Для анимации используйте [animateCamera] (и при необходимости [animateFitBounds]).
 */
interface AspanMapController {
    /**
     * Setting this replaces the camera at once. For a smooth move, call animateCamera; to fit
     * points, call animateFitBounds.
     */
    var camera: AspanMapCamera

    /** Мгновенно подогнать видимую область под набор точек. */
    fun fitBounds(
        points: List<GeoPoint>,
        paddingDp: Float = DefaultBoundsPaddingDp,
    )

    /** Плавная смена камеры до [camera]. */
    fun animateCamera(camera: AspanMapCamera)

    /** Плавно подогнать видимую область под точки с тем же смыслом padding, что у [fitBounds]. */
    fun animateFitBounds(points: List<GeoPoint>, paddingDp: Float = DefaultBoundsPaddingDp)
}
