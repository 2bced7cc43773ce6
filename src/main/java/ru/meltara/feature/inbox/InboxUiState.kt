package ru.meltara.feature.inbox

/**
 * The default is an empty list, so InboxUiState() needs no arguments.
 */
internal data class InboxUiState(
    val items: List<InboxItemUi> = emptyList(),
)
