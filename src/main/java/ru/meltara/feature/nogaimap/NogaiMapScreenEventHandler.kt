/*
 * Collects screen events, sending Back to the coordinator and failures or notices to the feedback
 * controller.
 */
package ru.meltara.feature.nogaimap

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present
import kotlinx.coroutines.flow.Flow

@Composable
internal fun NogaiMapScreenEventHandler(
    events: Flow<NogaiMapScreenEvent>,
    coordinator: NogaiMapCoordinator
) {
    val feedback = LocalFeedbackController.current

    // Keyed on the flow, so a new flow instance cancels and restarts collection, which stops when
    // this composable leaves composition.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                NogaiMapScreenEvent.Back -> coordinator.onBack()
                is NogaiMapScreenEvent.Failed -> feedback.present(event.failure.code)
                is NogaiMapScreenEvent.Notice -> feedback.present(event.type, event.text)
            }
        }
    }
}
