/*
 * Declares the navigation callbacks that the geo-data screen uses to open geo data or go back.
 */
package ru.meltara.feature.nogaimap

interface GeoDataCoordinator {
    fun openGeoData()

    fun onBack()
}
