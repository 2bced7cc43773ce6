package ru.meltara.feature.addresspicker.picker

internal fun addressPickerTopPresentation(
    uiState: AddressPickerUiState,
    savedListExpanded: Boolean,
): AddressPickerTopPresentation {
    val showReserveSearch = uiState.showSearchResults
    // Same rule as showSavedAddresses; when the list shows, exactly one of the collapsed and
    // expanded flags is true.
    val showSavedList = uiState.searchQuery.isBlank() &&
        uiState.savedAddresses.isNotEmpty() &&
        uiState.selected == null
    return AddressPickerTopPresentation(
        showReserveSearch = showReserveSearch,
        showSavedCollapsed = showSavedList && !savedListExpanded,
        showSavedExpanded = showSavedList && savedListExpanded,
    )
}
