/*
 * Routes each event from the screen's flow: navigation events go to the matching coordinator
 * method, while Failed and Notice go to the feedback controller.
 */
package ru.meltara.feature.yoljobs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present
import kotlinx.coroutines.flow.Flow

/** Collects the screen event stream and turns each event into coordinator intent/feedback. */
@Composable
internal fun YolJobsScreenEventHandler(events: Flow<YolJobsScreenEvent>, coordinator: YolJobsCoordinator) {
    // Read here during composition, since a composition local cannot be read inside the coroutine
    // below.
    val feedback = LocalFeedbackController.current
    // Keyed on the flow: a new flow instance restarts collection, while recompositions with the
    // same flow keep it running.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                YolJobsScreenEvent.Back -> coordinator.onBack()
                YolJobsScreenEvent.OrderAgain -> coordinator.onOrderAgain()
                is YolJobsScreenEvent.OpenJob -> coordinator.onOpenJob(event.jobId)
                is YolJobsScreenEvent.OpenReason -> coordinator.onOpenReason(event.jobId, event.kind)
                is YolJobsScreenEvent.Failed -> feedback.present(event.failure.code)
                is YolJobsScreenEvent.Notice -> feedback.present(event.type, event.text)
            }
        }
    }
}
