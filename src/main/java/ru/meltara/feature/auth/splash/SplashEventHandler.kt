/*
 * Forwards each resolved startup destination from the splash event flow to the auth coordinator.
 */
package ru.meltara.feature.auth.splash

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow
import ru.meltara.feature.auth.AuthCoordinator

@Composable
fun SplashEventHandler(
    events: Flow<SplashEvent>,
    coordinator: AuthCoordinator,
) {
    // Keyed on the flow: a new flow instance restarts collection, and leaving composition cancels
    // it.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                is SplashEvent.Resolved -> coordinator.onStartupResolved(event.destination)
            }
        }
    }
}
