/*
 * Collects screen events for as long as the composable stays in composition and dispatches each
 * one. Navigation events call the matching coordinator method, while Failed and Notice are shown
 * through the feedback controller.
 */
package ru.meltara.feature.addresses

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present
import kotlinx.coroutines.flow.Flow

@Composable
internal fun AddressesScreenEventHandler(events: Flow<AddressesScreenEvent>, coordinator: AddressesCoordinator) {
    // Captured once by the effect, so a later change of this local does not reach a collector that
    // is already running.
    val feedback = LocalFeedbackController.current
    // Keyed on the flow: passing a new flow instance cancels the old collection and starts
    // another.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                AddressesScreenEvent.Back -> coordinator.onBack()
                is AddressesScreenEvent.OpenEdit -> coordinator.onOpenEdit(event.id)
                is AddressesScreenEvent.OpenSettlementPicker ->
                    coordinator.onOpenSettlementPicker(event.settlementId, event.isOther)
                AddressesScreenEvent.OpenLocationPicker -> coordinator.onOpenLocationPicker()
                is AddressesScreenEvent.OpenLocationPickerWith -> coordinator.onOpenLocationPicker(event.initial)
                is AddressesScreenEvent.Failed -> feedback.present(event.failure.code)
                is AddressesScreenEvent.Notice -> feedback.present(event.type, event.text)
            }
        }
    }
}
