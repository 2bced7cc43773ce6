/*
 * Defines Home as the only key of the home backstack and registers it as a polymorphic NavKey
 * subclass so it can be serialized.
 */
package ru.meltara.feature.home

import androidx.navigation3.runtime.NavKey

import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/** Typed-ключ внутреннего backstack'а home. */
@Serializable
internal sealed interface HomeRoute : NavKey {
  @Serializable
  data object Home : HomeRoute
}

/** Регистрация [HomeRoute.Home] как полиморфного [NavKey]. */
internal fun homeSerializersModule(): SerializersModule = SerializersModule {
  polymorphic(NavKey::class) {
    // Without this registration, encoding Home through the NavKey type fails at runtime.
    subclass(HomeRoute.Home::class, HomeRoute.Home.serializer())
  }
}
