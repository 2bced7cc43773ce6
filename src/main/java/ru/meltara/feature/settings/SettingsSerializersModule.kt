/*
 * Builds a serializers module that registers the settings route under NavKey; the file's JVM class
 * is named SettingsRouteKt.
 */
@file:JvmName("SettingsRouteKt")

package ru.meltara.feature.settings

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

fun settingsSerializersModule(): SerializersModule =
    SerializersModule {
        // Without this entry, Settings held as a NavKey has no registered polymorphic serializer
        // here.
        polymorphic(NavKey::class) {
            subclass(SettingsRoute.Settings::class, SettingsRoute.Settings.serializer())
        }
    }
