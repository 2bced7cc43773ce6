/*
 * Closed set of one-shot events the free-form address screen emits: a confirmed location, a
 * request to go back, or a snackbar notice.
 */
package ru.meltara.feature.addresspicker.freeform

import com.meltara.ui.components.snackbar.SnackbarType
import org.jetbrains.compose.resources.StringResource
import ru.meltara.domain.model.SelectedLocation

sealed interface FreeFormAddressEvent {
    data class Confirmed(val location: SelectedLocation) : FreeFormAddressEvent
    data object Back : FreeFormAddressEvent
    data class Notice(val type: SnackbarType, val text: StringResource) : FreeFormAddressEvent
}
