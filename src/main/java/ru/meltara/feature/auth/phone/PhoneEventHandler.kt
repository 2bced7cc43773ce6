/*
 * Collects one-shot phone events while composed. Continue passes the number and resend cooldown to
 * the coordinator, and Failed and Notice go to the feedback controller.
 */
package ru.meltara.feature.auth.phone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present

import kotlinx.coroutines.flow.Flow

import ru.meltara.feature.auth.AuthCoordinator

@Composable
fun PhoneEventHandler(
    events: Flow<PhoneEvent>,
    coordinator: AuthCoordinator,
) {
    val feedback = LocalFeedbackController.current
    // Keyed on events, so a new flow instance restarts collection, while recompositions with the
    // same flow keep it running.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                is PhoneEvent.Continue -> coordinator.onPhoneContinue(event.phone, event.cooldownSeconds)
                is PhoneEvent.Failed -> feedback.present(event.failure.code)
                is PhoneEvent.Notice -> feedback.present(event.type, event.text)
            }
        }
    }
}
