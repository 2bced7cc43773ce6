/*
 * Lets kotlinx.serialization encode and decode auth routes as polymorphic NavKey values; the JVM
 * facade class is named AuthRouteKt.
 */
@file:JvmName("AuthRouteKt")

package ru.meltara.feature.auth

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/** Регистрирует маршруты auth как полиморфные подклассы [NavKey]. */
fun authSerializersModule(): SerializersModule = SerializersModule {
    // Any AuthRoute subtype missing here fails to serialize as NavKey.
    polymorphic(NavKey::class) {
        subclass(AuthRoute.Onboarding::class, AuthRoute.Onboarding.serializer())
        subclass(AuthRoute.Phone::class, AuthRoute.Phone.serializer())
        subclass(AuthRoute.Otp::class, AuthRoute.Otp.serializer())
    }
}
