/*
 * Groups the inbox coordinator and feed with the title and description resources for the empty
 * inbox.
 */
package ru.meltara.feature.inbox

import org.jetbrains.compose.resources.StringResource

data class InboxInputModel(
    val coordinator: InboxCoordinator,
    val feed: InboxFeed,
    val emptyTitle: StringResource,
    val emptyDescription: StringResource,
)
