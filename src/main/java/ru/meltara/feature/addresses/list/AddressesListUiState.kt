package ru.meltara.feature.addresses.list

import com.meltara.ui.components.error.ContentState
import ru.meltara.domain.model.SavedAddress

/**
 * Состояние списка сохранённых адресов.
 */
data class AddressesListUiState(
    val screenState: ContentState<List<SavedAddress>> = ContentState.Loading,
)
