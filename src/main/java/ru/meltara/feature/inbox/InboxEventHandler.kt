/*
 * Forwards each inbox event to the matching coordinator call from a coroutine tied to the
 * composition.
 */
package ru.meltara.feature.inbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

@Composable
fun InboxEventHandler(
    events: Flow<InboxEvent>,
    coordinator: InboxCoordinator,
) {
    // Keying on both events and coordinator restarts collection when either changes, and
    // collection is cancelled when this handler leaves composition.
    LaunchedEffect(events, coordinator) {
        events.collect { event ->
            when (event) {
                InboxEvent.Back -> coordinator.onBack()
                InboxEvent.OpenSettings -> coordinator.openSettings()
                is InboxEvent.OpenItem -> coordinator.openItem(event.action)
            }
        }
    }
}
