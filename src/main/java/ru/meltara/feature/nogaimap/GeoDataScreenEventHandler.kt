/*
 * Collects geo-data screen events and routes each one: Back goes to the coordinator, and notices
 * and failures go to the feedback controller taken from the composition.
 */
package ru.meltara.feature.nogaimap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present

import kotlinx.coroutines.flow.Flow

@Composable
fun GeoDataScreenEventHandler(events: Flow<GeoDataScreenEvent>, coordinator: GeoDataCoordinator) {
    val feedback = LocalFeedbackController.current
    // Keyed on the flow, so collection restarts only when a different flow instance is passed, and
    // it stops when the handler leaves composition.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                GeoDataScreenEvent.Back -> coordinator.onBack()
                is GeoDataScreenEvent.Notice -> feedback.present(event.type, event.text)
                is GeoDataScreenEvent.Failed -> feedback.present(event.failure.code)
            }
        }
    }
}
