/*
 * Collects screen events while this composable is in composition and routes each one. Back,
 * confirmation and free-form requests go to the coordinator, failures and notices go to the
 * feedback controller, and permission requests go to the caller's callback.
 */
package ru.meltara.feature.addresspicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present

import kotlinx.coroutines.flow.Flow

import ru.meltara.feature.addresspicker.picker.AddressPickerScreenEvent

/** Разводит события экрана по [AddressPickerCoordinator], обратной связи и запросу разрешения. */
@Composable
fun AddressPickerScreenEventHandler(
    events: Flow<AddressPickerScreenEvent>,
    coordinator: AddressPickerCoordinator,
    /** Запрос разрешения на геолокацию; по умолчанию ничего не делает. */
    onRequestLocationPermission: () -> Unit = {},
) {
    // Read here because a composition local can only be read in composable scope, not inside the
    // effect's suspend block.
    val feedback = LocalFeedbackController.current
    // Keyed only on the flow, so a new flow instance cancels the old collection and starts a new
    // one.
    LaunchedEffect(events) {
        // Suspends until the effect is cancelled on leaving composition, handling events one at a
        // time in emission order.
        events.collect { event ->
            when (event) {
                AddressPickerScreenEvent.Back -> coordinator.onBack()
                is AddressPickerScreenEvent.Confirmed -> coordinator.onLocationConfirmed(event.location)
                is AddressPickerScreenEvent.OpenFreeForm -> coordinator.onOpenFreeForm(event.prefillAddress)
                is AddressPickerScreenEvent.Failed -> feedback.present(event.failure.code)
                is AddressPickerScreenEvent.Notice -> feedback.present(event.type, event.text)
                // With the default callback, these events are ignored.
                AddressPickerScreenEvent.RequestLocationPermission -> onRequestLocationPermission()
            }
        }
    }
}
