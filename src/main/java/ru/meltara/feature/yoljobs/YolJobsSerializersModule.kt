@file:JvmName("YolJobsRouteKt")

package ru.meltara.feature.yoljobs

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/** `SerializersModule` с маршрутами Фичи проезжающих как подклассами `NavKey`. */
public fun yolJobsSerializersModule(): SerializersModule = SerializersModule {
    // Every YolJobsRoute subclass must be listed here. A route left out fails to serialize when
    // stored as a polymorphic NavKey.
    polymorphic(NavKey::class) {
        subclass(YolJobsRoute.List::class)
        subclass(YolJobsRoute.Details::class)
        subclass(YolJobsRoute.Reason::class)
    }
}

/**
 * Маршруты Фичи, которые скрывают нижнюю панель: Details и Reason. При List панель видна.
 */
public fun YolJobsRoute.hidesBottomBar(): Boolean = this !is YolJobsRoute.List
