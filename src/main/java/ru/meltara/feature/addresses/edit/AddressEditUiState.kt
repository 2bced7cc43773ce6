/*
 * Holds the whole address edit form as one immutable value: raw field text, per-field error
 * resources, the chosen catalog place and coordinates, and focus requests. The properties in the
 * body are computed from these fields on every read.
 */
package ru.meltara.feature.addresses.edit

import com.meltara.ui.components.error.ContentState
import org.jetbrains.compose.resources.StringResource
import ru.meltara.domain.model.Place
import ru.meltara.form.FocusSignal

/**
 * Defaults describe a loading screen with empty fields, and the zero coordinates come paired with
 * hasCoordinates false.
 */
data class AddressEditUiState(
    val screenState: ContentState<Unit> = ContentState.Loading,
    val saving: Boolean = false,
    val deleteConfirmVisible: Boolean = false,
    val title: String = "",
    val settlementId: String? = null,
    val settlement: String = "",
    val isOtherSettlement: Boolean = false,
    val street: String = "",
    val house: String = "",
    val isApartmentBuilding: Boolean = false,
    val apartmentVisible: Boolean = false,
    val apartment: String = "",
    val entrance: String = "",
    val floor: String = "",
    val comment: String = "",
    val isDefault: Boolean = false,
    val placeId: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val hasCoordinates: Boolean = false,
    val placeSuggestions: List<Place> = emptyList(),
    val catalogAvailable: Boolean = true,
    val settlementError: StringResource? = null,
    val streetError: StringResource? = null,
    val houseError: StringResource? = null,
    val titleError: StringResource? = null,
    val apartmentError: StringResource? = null,
    val entranceError: StringResource? = null,
    val floorError: StringResource? = null,
    val pendingFocus: AddressEditFocus? = null,
    val focusNonce: Long = 0L,
    val focusSignal: FocusSignal? = null,
) {
    /**
     * Suggestions show only while no place is selected, so a non-null placeId hides them even when
     * the list is non-empty.
     */
    val showPlaceSuggestions: Boolean
        get() = placeSuggestions.isNotEmpty() && placeId == null

    /**
     * A blank catalogQuery keeps the hint hidden even when the catalog is unavailable.
     */
    val showCatalogUnavailableHint: Boolean
        get() = !catalogAvailable && placeId == null && catalogQuery.isNotBlank()

    /**
     * Trims street and house, drops empty parts and joins the rest with a space, so " Main " and
     * "" give "Main".
     */
    val catalogQuery: String
        get() = listOf(street, house)
            .map(String::trim)
            .filter(String::isNotEmpty)
            .joinToString(" ")
}
