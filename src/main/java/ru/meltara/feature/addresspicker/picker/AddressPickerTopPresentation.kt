/*
 * Three independent flags choosing which top blocks the picker shows.
 */
package ru.meltara.feature.addresspicker.picker

data class AddressPickerTopPresentation(
    val showSearchResults: Boolean,
    val showSavedEntry: Boolean,
    val showSavedList: Boolean,
)
