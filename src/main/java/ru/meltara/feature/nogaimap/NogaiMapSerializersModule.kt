/*
 * Registers both map routes as polymorphic NavKey subclasses, so either route can be serialized
 * and restored when typed as NavKey.
 */
package ru.meltara.feature.nogaimap

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

fun nogaiMapSerializersModule(): SerializersModule =
    SerializersModule {
        polymorphic(NavKey::class) {
            subclass(NogaiMapRoute.Map::class)
            subclass(NogaiMapRoute.GeoData::class)
        }
    }
