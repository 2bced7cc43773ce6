/*
 * Carries the coordinator into the geo-data screen so that screen can reach its navigation
 * callbacks.
 */
package ru.meltara.feature.nogaimap

data class GeoDataInputModel(
    val coordinator: GeoDataCoordinator,
)
