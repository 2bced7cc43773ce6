/*
 * Builds the picker and free-form screens from Koin view models, keyed so each route session gets
 * its own instance. The picker view model is tied to the host lifecycle, so each resume lets it
 * pick up a free-form result. Each view model is then handed to its screen with the host
 * coordinator.
 */
package ru.meltara.feature.addresspicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.meltara.feature.addresspicker.freeform.FreeFormAddressScreen
import ru.meltara.feature.addresspicker.freeform.FreeFormAddressViewModel
import ru.meltara.feature.addresspicker.picker.AddressPickerScreen
import ru.meltara.feature.addresspicker.picker.AddressPickerViewModel

/**
 * Собирает ViewModel под маршрут пикера (ключ — режим, цель и сессия) и связывает
 * [AddressPickerViewModel] с [Lifecycle] экрана: [AddressPickerViewModel.onResumeConsumeFreeForm]
 * вызывается на каждом возврате в `RESUMED`.
 */
@Composable
public fun AddressPickerAssembler(
    route: AddressPickerRoute.Pick,
    inputModel: AddressPickerInputModel,
) {
    // For mode Origin, purpose BookPickup and session s1 the key is Origin-BookPickup-s1, so a new
    // sessionId yields a fresh view model even for the same mode and purpose.
    val vm: AddressPickerViewModel = koinViewModel(
        key = "${route.mode}-${route.purpose}-${route.sessionId}",
        parameters = { parametersOf(route.mode, route.purpose) },
    )
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on owner and vm, so a change of either removes the old observer and registers a new
    // one.
    DisposableEffect(lifecycleOwner, vm) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                vm.onResumeConsumeFreeForm()
            }
        }
        // If the owner is already resumed, adding the observer delivers ON_RESUME at once.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing on dispose stops a left screen from reacting to later resumes.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    AddressPickerScreen(
        coordinator = inputModel.coordinator,
        viewModel = vm,
    )
}

/**
 * Собирает экран free-form ввода адреса; ViewModel привязана к сессии маршрута.
 */
@Composable
public fun FreeFormAddressAssembler(
    route: AddressPickerRoute.FreeForm,
    inputModel: AddressPickerInputModel,
) {
    // Only the session id forms the key, and no parameters are passed.
    val vm: FreeFormAddressViewModel = koinViewModel(
        key = "freeform-${route.sessionId}",
    )
    FreeFormAddressScreen(
        coordinator = inputModel.coordinator,
        viewModel = vm,
    )
}
