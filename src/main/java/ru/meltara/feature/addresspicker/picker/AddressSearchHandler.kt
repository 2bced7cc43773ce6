/*
 * Runs one place search for a debounced, trimmed query and writes the outcome into the picker's
 * state. The view model creates one handler per query inside collectLatest, so a newer query
 * cancels an unfinished search. Results and errors are applied only while the field's trimmed text
 * still equals the query, so a slow answer cannot overwrite newer input.
 */
package ru.meltara.feature.addresspicker.picker

import com.meltara.ui.UiRes
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.nogai_map_search_unavailable
import kotlinx.coroutines.flow.update

internal class AddressSearchHandler(private val viewModel: AddressPickerViewModel) {
    suspend fun handle(query: String) {
        // Reached by the "" sent for too-short input, which clears suggestions and loading.
        if (query.length < AddressPickerUiState.MIN_QUERY_LENGTH) {
            viewModel._uiState.update { it.copy(placeSuggestions = emptyList(), searchLoading = false) }
            return
        }
        viewModel._uiState.update { it.copy(searchLoading = true) }
        val result = viewModel.searchPlaces(query)
        if (result.isSuccess) {
            val places = result.getOrThrow()
            // Результат применяется, только если запрос в поле не сменился за время поиска
            if (viewModel._uiState.value.searchQuery.trim() == query) {
                viewModel._uiState.update { it.copy(searchLoading = false, placeSuggestions = places, searchReady = true) }
            }
        }
        val error = result.exceptionOrNull()
        if (error != null && viewModel._uiState.value.searchQuery.trim() == query) {
            viewModel._uiState.update { it.copy(searchLoading = false, placeSuggestions = emptyList()) }
            viewModel._events.emit(AddressPickerScreenEvent.Notice(SnackbarType.Warning, UiRes.string.nogai_map_search_unavailable))
        }
    }
}
