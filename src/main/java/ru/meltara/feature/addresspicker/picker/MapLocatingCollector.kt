package ru.meltara.feature.addresspicker.picker

import com.meltara.ui.map.MapMyLocationUiState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Именованный [kotlinx.coroutines.flow.FlowCollector]: переносит состояние определения
 * местоположения на карте в UI-состояние пикера.
 */
internal class MapLocatingCollector(private val viewModel: AddressPickerViewModel) : FlowCollector<MapMyLocationUiState> {
    /**
     * update applies the copy atomically, so concurrent changes to other UI state fields are not
     * lost.
     */
    override suspend fun emit(locating: MapMyLocationUiState) {
        viewModel._uiState.update { it.copy(myLocationState = locating) }
    }
}
