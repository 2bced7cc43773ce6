/*
 * Defines the main section's screens as serializable navigation keys and registers each one
 * polymorphically under NavKey, so a back stack typed as NavKey can encode and decode them.
 */
package ru.meltara.yol.main

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Экраны главного раздела.
 *
 * Polymorphic-регистрация всех экранов под [NavKey] собрана в [yolMainSerializersModule].
 *
 * [hidesBottomBar] — нижняя панель скрывается на всех экранах, кроме Profile.
 */
@Serializable
sealed interface YolMainRoute : NavKey {
    @Serializable
    data object Profile : YolMainRoute

    @Serializable
    data object Notifications : YolMainRoute

    @Serializable
    data object NotificationSettings : YolMainRoute

    @Serializable
    data object Support : YolMainRoute

    @Serializable
    data object About : YolMainRoute

    @Serializable
    data object Settings : YolMainRoute
}

fun yolMainSerializersModule(): SerializersModule = SerializersModule {
    // Each new route must be added here too, or encoding it as a NavKey fails with no registered
    // serializer.
    polymorphic(NavKey::class) {
        subclass(YolMainRoute.Profile::class, YolMainRoute.Profile.serializer())
        subclass(YolMainRoute.Notifications::class, YolMainRoute.Notifications.serializer())
        subclass(YolMainRoute.NotificationSettings::class, YolMainRoute.NotificationSettings.serializer())
        subclass(YolMainRoute.Support::class, YolMainRoute.Support.serializer())
        subclass(YolMainRoute.About::class, YolMainRoute.About.serializer())
        subclass(YolMainRoute.Settings::class, YolMainRoute.Settings.serializer())
    }
}

/**
 * Data objects are singletons, so this equality check picks out Profile alone: Profile gives false
 * and Settings gives true.
 */
fun YolMainRoute.hidesBottomBar(): Boolean = this != YolMainRoute.Profile
