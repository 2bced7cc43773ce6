/*
 * Holds the address picker screen as one immutable value and derives its display flags from it.
 * Search results, the free-form option and saved addresses depend on the query, the selection and
 * the loading flag, while confirmation also weighs pending work and coordinates.
 */
package ru.meltara.feature.addresspicker.picker

import com.meltara.ui.map.MapLocationSettingsTarget
import com.meltara.ui.map.MapMyLocationUiState
import ru.meltara.domain.model.Place
import ru.meltara.domain.model.SavedAddress
import ru.meltara.domain.model.SelectedLocation
import ru.meltara.feature.addresspicker.AddressPickerMode
import ru.meltara.maps.NogaiMapMetadata

data class AddressPickerUiState(
    val mode: AddressPickerMode = AddressPickerMode.Origin,
    val requireCoordinates: Boolean = true,
    val searchQuery: String = "",
    val searchLoading: Boolean = false,
    val placeSuggestions: List<Place> = emptyList(),
    val savedAddresses: List<SavedAddress> = emptyList(),
    val catalogSettlements: List<String> = emptyList(),
    val selected: SelectedLocation? = null,
    val confirming: Boolean = false,
    val mapResolving: Boolean = false,
    val mapReady: Boolean = false,
    val searchReady: Boolean = false,
    val catalogSyncing: Boolean = false,
    val cameraLat: Double = NogaiMapMetadata.OpeningCenterLatitude,
    val cameraLon: Double = NogaiMapMetadata.OpeningCenterLongitude,
    val cameraZoom: Double = NogaiMapMetadata.OpeningZoom,
    val cameraFocusNonce: Long = 0L,
    val cameraAnimate: Boolean = false,
    val markerLat: Double? = null,
    val markerLon: Double? = null,
    val pinTitle: String? = null,
    val pinSubtitle: String? = null,
    val myLocationState: MapMyLocationUiState = MapMyLocationUiState.Idle,
    val locationSettingsTarget: MapLocationSettingsTarget? = null,
) {
    val selectedMissingCoordinates: Boolean
        get() = selected != null &&
            selected.point == null &&
            selected.displayAddress.isNotBlank()

    val selectedMapPointOnly: Boolean
        get() = selected?.isMapGeotag == true

    /**
     * A selection needs a point or non-blank address text. Example: an address with no point
     * confirms only when requireCoordinates is false. It is blocked while confirming or
     * mapResolving.
     */
    val canConfirm: Boolean
        get() = selected != null &&
            !confirming &&
            !mapResolving &&
            (
                !requireCoordinates ||
                    selected.point != null
            ) &&
            (
                selected.displayAddress.isNotBlank() ||
                    selected.point != null
            )

    /**
     * The query is trimmed before counting, so " a " counts as one character and shows nothing.
     * Any selection hides results.
     */
    val showSearchResults: Boolean
        get() = selected == null &&
            searchQuery.trim().length >= MIN_QUERY_LENGTH

    /**
     * Hidden while searchLoading is true.
     */
    val showFreeFormOption: Boolean
        get() = showSearchResults && !searchLoading

    /**
     * addressPickerTopPresentation repeats this rule, so a change here must be made there too. A
     * whitespace-only query counts as blank.
     */
    val showSavedAddresses: Boolean
        get() = searchQuery.isBlank() &&
            savedAddresses.isNotEmpty() &&
            selected == null

    companion object {
        const val MIN_QUERY_LENGTH: Int = 2
        const val SelectedZoom: Double = 16.0
    }
}
