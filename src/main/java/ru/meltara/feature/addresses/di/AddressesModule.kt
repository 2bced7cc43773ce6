/*
 * Registers the address feature's dependencies with Koin. One holder is shared as a singleton, and
 * three view models are built with constructor arguments resolved by type through get(). The edit
 * and settlement-picker view models also take runtime values that the caller supplies when
 * requesting them.
 */
package ru.meltara.feature.addresses.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.meltara.domain.model.SelectedLocation
import ru.meltara.feature.addresses.SettlementPickResultHolder
import ru.meltara.feature.addresses.edit.AddressEditViewModel
import ru.meltara.feature.addresses.list.AddressesListViewModel
import ru.meltara.feature.addresses.settlement.SettlementPickerViewModel

val addressesModule: Module =
    module {
        // Declared as single, so every consumer resolving it gets the same instance.
        single { SettlementPickResultHolder() }
        viewModel { AddressesListViewModel(get(), get(), get(), get()) }
        // Destructured parameters are positional, so callers must pass parametersOf(addressId,
        // consumer) in exactly this order and with these types.
        viewModel { (addressId: String?, consumePickedLocation: () -> SelectedLocation?) ->
            AddressEditViewModel(
                addressId,
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                consumePickedLocation,
            )
        }
        // Callers must pass parametersOf(settlementId, isOther) in that order; a null settlementId
        // is accepted.
        viewModel { (settlementId: String?, isOther: Boolean) ->
            SettlementPickerViewModel(settlementId, isOther, get(), get(), get(), get(), get())
        }
    }
