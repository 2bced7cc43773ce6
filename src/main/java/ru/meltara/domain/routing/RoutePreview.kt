package ru.meltara.domain.routing

/**
 * Результат построения пути для отображения на карте.
 *
 * @param geoJson GeoJSON с линией маршрута.
 * @param isApproximate true, если геометрия маршрута не проложена по дорогам.
 */
data class RoutePreview(
    val geoJson: String,
    val isApproximate: Boolean,
    val durationSeconds: Long? = null,
)
