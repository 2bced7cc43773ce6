/*
 * Serializable navigation keys for the feature's two destinations: the map and the geo data
 * screen.
 */
package ru.meltara.feature.nogaimap

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

/**
 * Единый контракт маршрутов карты.
 */
@Serializable
public sealed interface NogaiMapRoute : NavKey {
    @Serializable
    public data object Map : NogaiMapRoute

    @Serializable
    public data object GeoData : NogaiMapRoute
}
