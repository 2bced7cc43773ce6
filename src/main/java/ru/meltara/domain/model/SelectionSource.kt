/*
 * Tags the origin of a SelectedLocation; the draft mapper branches on FreeForm.
 */
package ru.meltara.domain.model

enum class SelectionSource {
    SearchPlace,
    SavedAddress,
    MapSelection,
    FreeForm,
}
