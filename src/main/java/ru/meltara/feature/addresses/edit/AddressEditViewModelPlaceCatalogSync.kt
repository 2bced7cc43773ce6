package ru.meltara.feature.addresses.edit

import kotlinx.coroutines.flow.update

internal suspend fun AddressEditViewModel.runPlaceCatalogSync() {
    syncPlaceCatalog()
        .onSuccess {
            // catalogAvailable is set before runCatalogSearch, so the search starts with the flag
            // already in state.
            _uiState.update { it.copy(catalogAvailable = true) }
            runCatalogSearch()
        }
        .onFailure {
            // On failure, stale suggestions are cleared along with the ready flag.
            _uiState.update {
                it.copy(
                    placeSuggestions = emptyList(),
                    catalogAvailable = false,
                )
            }
        }
}
