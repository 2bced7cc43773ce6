/*
 * Forwards each onboarding event to the auth coordinator while composed; Finished triggers the
 * coordinator's onboarding-finished callback.
 */
package ru.meltara.feature.auth.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow
import ru.meltara.feature.auth.AuthCoordinator

@Composable
internal fun OnboardingEventHandler(
    events: Flow<OnboardingEvent>,
    coordinator: AuthCoordinator
) {
    // Keyed on the flow, so a new flow instance restarts collection.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                OnboardingEvent.Finished -> coordinator.onOnboardingFinished()
            }
        }
    }
}
