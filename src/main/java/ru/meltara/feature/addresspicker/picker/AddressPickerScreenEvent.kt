/*
 * Lists the one-off events the address picker sends to its screen; being sealed, a when over them
 * can cover every case without an else branch.
 */
package ru.meltara.feature.addresspicker.picker

import com.meltara.ui.components.snackbar.SnackbarType

import org.jetbrains.compose.resources.StringResource

import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.SelectedLocation

/** Одноразовые события выбора адреса. */
sealed interface AddressPickerScreenEvent {
    data object Back : AddressPickerScreenEvent

    data class Confirmed(val location: SelectedLocation) : AddressPickerScreenEvent

    data class OpenFreeForm(val prefillAddress: String) : AddressPickerScreenEvent

    data object RequestLocationPermission : AddressPickerScreenEvent

    data class Failed(val failure: AppFailure) : AddressPickerScreenEvent

    /**
     * Type picks the snackbar style; text is a resource, not a ready string.
     */
    data class Notice(val type: SnackbarType, val text: StringResource) : AddressPickerScreenEvent
}
