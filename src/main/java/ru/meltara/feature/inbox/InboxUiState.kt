/*
 * Holds the inbox entries to render, starting as an empty list.
 */
package ru.meltara.feature.inbox

data class InboxUiState(
    val items: List<InboxItemUi> = emptyList(),
)
