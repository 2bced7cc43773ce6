/*
 * Registers both account routes under NavKey so kotlinx.serialization can save and restore them
 * polymorphically.
 */
@file:JvmName("AccountRouteKt")

package ru.meltara.feature.account

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

fun AccountSerializersModule() =
    SerializersModule {
        // An AccountRoute that is not listed here cannot be serialized as a NavKey.
        polymorphic(NavKey::class) {
            subclass(AccountRoute.DeleteConfirm::class, AccountRoute.DeleteConfirm.serializer())
            subclass(AccountRoute.ProfileSetup::class, AccountRoute.ProfileSetup.serializer())
        }
    }
