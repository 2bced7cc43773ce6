package ru.meltara.feature.addresspicker.picker

internal fun addressPickerTopPresentation(
    uiState: AddressPickerUiState,
    savedListExpanded: Boolean,
): AddressPickerTopPresentation {
    val showReserveSearch = uiState.showSearchResults
    // Same rule as showSavedAddresses; when the list shows, exactly one of the entry and the
    // expanded list is shown.
    val showSavedList = uiState.searchQuery.isBlank() &&
        uiState.savedAddresses.isNotEmpty() &&
        uiState.selected == null
    return AddressPickerTopPresentation(
        showSearchResults = showReserveSearch,
        showSavedEntry = showSavedList && !savedListExpanded,
        showSavedList = showSavedList && savedListExpanded,
    )
}
