@file:JvmName("AddressPickerRouteKt")

package ru.meltara.feature.addresspicker

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * Полиморфная регистрация маршрутов для сериализуемого back stack Navigation 3.
 */
public fun addressPickerSerializersModule(): SerializersModule =
    SerializersModule {
        // Registered under NavKey so a back stack typed as NavKey can save and restore these
        // routes; an unlisted subclass fails to serialize.
        polymorphic(NavKey::class) {
            subclass(AddressPickerRoute.Pick::class)
            subclass(AddressPickerRoute.FreeForm::class)
        }
    }

/**
 * Оба экрана флоу скрывают нижнюю панель.
 */
public fun AddressPickerRoute.hidesBottomBar(): Boolean = true
