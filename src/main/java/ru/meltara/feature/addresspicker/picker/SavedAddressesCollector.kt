/*
 * Mirrors each list from the saved-address observation into savedAddresses, replacing the whole
 * list. The view model's one-shot read after sync writes the same field.
 */
package ru.meltara.feature.addresspicker.picker

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import ru.meltara.domain.model.SavedAddress

/**
 * Именованный [FlowCollector]: переносит список сохранённых адресов в UI-состояние пикера.
 */
internal class SavedAddressesCollector(private val viewModel: AddressPickerViewModel) : FlowCollector<List<SavedAddress>> {
    override suspend fun emit(addresses: List<SavedAddress>) {
        viewModel._uiState.update { it.copy(savedAddresses = addresses) }
    }
}
