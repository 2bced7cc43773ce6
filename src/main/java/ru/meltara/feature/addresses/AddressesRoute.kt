/*
 * Defines serializable navigation keys for the addresses screens and a module that registers all
 * three under NavKey, so back stacks typed as NavKey can be encoded and restored.
 */
package ru.meltara.feature.addresses

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

@Serializable
sealed interface AddressesRoute : NavKey {

    @Serializable
    data object List : AddressesRoute

    @Serializable
    data class Edit(val id: String? = null) : AddressesRoute

    @Serializable
    data class SettlementPicker(
        val settlementId: String? = null,
        val isOther: Boolean = false
    ) : AddressesRoute
}

/**
 * Answers true for every addresses route, whatever its arguments.
 */
fun AddressesRoute.hidesBottomBar(): Boolean = true

fun addressesSerializersModule() = SerializersModule {
    // A new AddressesRoute subclass must also be registered here, or encoding it as a NavKey
    // fails.
    polymorphic(NavKey::class) {
        subclass(AddressesRoute.List::class)
        subclass(AddressesRoute.Edit::class)
        subclass(AddressesRoute.SettlementPicker::class)
    }
}
