/*
 * Collects settings screen events while this composable is in composition and forwards Back and
 * ToggleChanged events to the matching coordinator calls.
 */
package ru.meltara.feature.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow

@Composable
fun SettingsScreenEventHandler(
    events: Flow<SettingsScreenEvent>,
    coordinator: SettingsCoordinator,
) {
    // Keying on both arguments restarts collection when either the flow or the coordinator
    // instance changes.
    LaunchedEffect(events, coordinator) {
        events.collect { event ->
            when (event) {
                SettingsScreenEvent.Back -> coordinator.onBack()
                is SettingsScreenEvent.ToggleChanged -> coordinator.onToggleChanged(
                    event.id,
                    event.checked,
                )
            }
        }
    }
}
