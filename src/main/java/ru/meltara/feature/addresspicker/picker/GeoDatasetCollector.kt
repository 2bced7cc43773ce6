package ru.meltara.feature.addresspicker.picker

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ru.meltara.maps.GeoDatasetPhase
import ru.meltara.maps.GeoDatasetSnapshot

/** Переносит готовность карты/поиска и занятость гео-датасета в UI-состояние пикера. */
internal class GeoDatasetCollector(private val viewModel: AddressPickerViewModel) : FlowCollector<GeoDatasetSnapshot> {
    override suspend fun emit(snap: GeoDatasetSnapshot) {
        viewModel._uiState.update {
            // Busy only while Installing, Updating or Validating; every other phase sets
            // catalogSyncing to false.
            it.copy(
                mapReady = snap.mapReady,
                searchReady = snap.searchReady,
                catalogSyncing = (snap.phase == GeoDatasetPhase.Installing || snap.phase == GeoDatasetPhase.Updating || snap.phase == GeoDatasetPhase.Validating),
            )
        }
    }
}
