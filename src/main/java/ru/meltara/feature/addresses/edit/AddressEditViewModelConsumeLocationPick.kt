/*
 * Copies a picked location into the address edit form and UI state. It first resolves settlement,
 * street and house. Free-form picks prefer the raw address and blank out a missing house, while
 * other picks fall back to the current form values. It then writes the fields, stores the
 * settlement and coordinates in _uiState, and publishes the form with focus on Title.
 */
package ru.meltara.feature.addresses.edit

import kotlinx.coroutines.flow.update
import ru.meltara.domain.model.SelectedLocation
import ru.meltara.domain.model.SelectionSource

internal suspend fun AddressEditViewModel.consumeLocationPick(picked: SelectedLocation) {
    val isFreeForm = picked.source == SelectionSource.FreeForm
    var settlementName = picked.settlement.orEmpty()
    // Only free-form picks get the fixed default name. Other picks with no name keep the current
    // form value when it is written.
    if (settlementName.isBlank() && isFreeForm) {
        settlementName = "Терекли-Мектеб"
    }
    // When the pick has no id, it is looked up by a case-insensitive name match. A failed list or
    // no match leaves it null, which marks the settlement as other.
    val settlementId = picked.settlementId
        ?: listSettlements().getOrNull()?.firstOrNull {
            it.name.equals(settlementName, ignoreCase = true)
        }?.id
    var streetName = if (isFreeForm) {
        picked.address.orEmpty().ifBlank { picked.street.orEmpty() }
    } else {
        picked.street.orEmpty()
    }
    // Both branches then lose any leading street prefix.
    streetName = if (isFreeForm) {
        streetName
    } else {
        picked.street ?: form.stateOf(streetField).value
    }.trimStartStreetPrefix()
    val house = when {
        isFreeForm && picked.house == null -> ""
        else -> picked.house ?: form.stateOf(houseField).value
    }
    form.onChange(settlementField, settlementName.ifBlank { form.stateOf(settlementField).value })
    form.onChange(streetField, streetName)
    form.onChange(houseField, house)
    // The comment is written only while the form's one is empty, so user text is kept.
    if (form.stateOf(commentField).value.isBlank() && !picked.comment.isNullOrBlank()) {
        form.onChange(commentField, picked.comment.orEmpty())
    }
    // A missing point stores 0.0/0.0. hasCoordinates tells that apart from a real zero point.
    // A pick with neither a settlement name nor an id keeps the current settlement.
    val keepSettlement = picked.settlementId == null && settlementName.isBlank()
    _uiState.update {
        it.copy(
            settlementId = if (keepSettlement) it.settlementId else settlementId,
            isOtherSettlement = if (keepSettlement) it.isOtherSettlement else settlementId == null && settlementName.isNotBlank(),
            placeId = picked.placeId,
            latitude = picked.point?.latitude ?: 0.0,
            longitude = picked.point?.longitude ?: 0.0,
            hasCoordinates = picked.point != null,
            placeSuggestions = emptyList(),
        )
    }
    publishForm(navFocus = AddressEditFocus.Title)
}
