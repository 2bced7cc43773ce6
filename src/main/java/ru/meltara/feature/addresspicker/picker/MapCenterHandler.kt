/*
 * Filters debounced camera-idle points. It skips them during app-driven moves, during
 * confirmation, or when a search is typed with nothing selected; otherwise it resolves the map
 * center.
 */
package ru.meltara.feature.addresspicker.picker

import ru.meltara.domain.model.GeoPoint

internal class MapCenterHandler(private val viewModel: AddressPickerViewModel) {
    suspend fun handle(point: GeoPoint) {
        if (viewModel.suppressCameraIdle) return
        if (viewModel._uiState.value.confirming) return
        if (viewModel._uiState.value.selected != null || viewModel._uiState.value.searchQuery.isBlank()) {
            viewModel.resolveMapCenter(point)
        }
    }
}
