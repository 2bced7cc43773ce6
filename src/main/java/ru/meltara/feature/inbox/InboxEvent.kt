/*
 * Defines the navigation events the inbox emits, one for each InboxCoordinator method.
 */
package ru.meltara.feature.inbox

sealed interface InboxEvent {
    data class OpenItem(val action: InboxOpenAction) : InboxEvent
    data object Back : InboxEvent
    data object OpenSettings : InboxEvent
}
