/*
 * Defines the closed set of one-shot screen effects; each subtype carries exactly what its handler
 * passes on, navigation ones to the coordinator and Failed and Notice to the feedback controller.
 */
package ru.meltara.feature.addresses

import com.meltara.ui.components.snackbar.SnackbarType
import org.jetbrains.compose.resources.StringResource
import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.SelectedLocation

/** One-shot effects that the screen routes to the coordinator or to the feedback controller. */
sealed interface AddressesScreenEvent {
    data object Back : AddressesScreenEvent
    data class OpenEdit(val id: String?) : AddressesScreenEvent
    data class OpenSettlementPicker(val settlementId: String?, val isOther: Boolean) : AddressesScreenEvent
    data object OpenLocationPicker : AddressesScreenEvent
    /**
     * Routed to the same coordinator call as OpenLocationPicker, but passes along an initial
     * location that may be null.
     */
    data class OpenLocationPickerWith(val initial: SelectedLocation?) : AddressesScreenEvent
    data class Failed(val failure: AppFailure) : AddressesScreenEvent
    data class Notice(val type: SnackbarType, val text: StringResource) : AddressesScreenEvent
}
