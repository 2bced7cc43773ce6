/*
 * Registers the address picker feature with Koin. The four holders are singletons, so every screen
 * resolving one gets the same instance, which lets launch and result data cross between screens.
 * The picker view model is built per request from two string parameters naming its mode and
 * purpose, while the free-form one takes none.
 */
package ru.meltara.feature.addresspicker.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.meltara.feature.addresspicker.AddressPickerLaunchHolder
import ru.meltara.feature.addresspicker.AddressPickerMode
import ru.meltara.feature.addresspicker.AddressPickerPurpose
import ru.meltara.feature.addresspicker.AddressPickerResultHolder
import ru.meltara.feature.addresspicker.FreeFormLaunchHolder
import ru.meltara.feature.addresspicker.FreeFormResultHolder
import ru.meltara.feature.addresspicker.freeform.FreeFormAddressViewModel
import ru.meltara.feature.addresspicker.picker.AddressPickerViewModel

val addressPickerModule = module {
    // single keeps one instance per Koin container rather than creating a new one on each get().
    single { AddressPickerLaunchHolder() }
    single { AddressPickerResultHolder() }
    single { FreeFormLaunchHolder() }
    single { FreeFormResultHolder() }
    // Unknown mode or purpose names fall back to Origin / BookPickup
    viewModel { (modeName: String, purposeName: String) ->
        AddressPickerViewModel(
            launchHolder = get(),
            listAddresses = get(),
            syncAddresses = get(),
            searchPlaces = get(),
            syncPlaceCatalog = get(),
            findNearestPlace = get(),
            findNearestStreet = get(),
            listPlaceSettlements = get(),
            freeFormResultHolder = get(),
            locationRepository = get(),
            routeMode = runCatching { AddressPickerMode.valueOf(modeName) }.getOrDefault(AddressPickerMode.Origin),
            routePurpose = runCatching { AddressPickerPurpose.valueOf(purposeName) }
                .getOrDefault(AddressPickerPurpose.BookPickup),
        )
    }
    // Arguments resolve by constructor type, so any holder it takes is the same singleton every
    // other consumer gets.
    viewModel { FreeFormAddressViewModel(launchHolder = get(), listPlaceSettlements = get()) }
}
