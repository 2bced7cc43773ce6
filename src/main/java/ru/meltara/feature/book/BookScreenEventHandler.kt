/*
 * Collects one-shot screen events and routes each one: navigation events go to the coordinator,
 * while failures and notices are shown through the feedback controller.
 */
package ru.meltara.feature.book

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present

import kotlinx.coroutines.flow.Flow

@Composable
internal fun BookScreenEventHandler(
    events: Flow<BookScreenEvent>,
    coordinator: BookCoordinator,
) {
    // Read here because a composition local can only be read during composition, not inside the
    // effect's coroutine.
    val feedback = LocalFeedbackController.current
    // Keyed on the flow, so passing a new flow instance restarts collection. The collection stops
    // when the handler leaves composition.
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                BookScreenEvent.Back -> coordinator.onBack()
                BookScreenEvent.PackageInfoCompleted -> coordinator.onPackageInfoCompleted()
                BookScreenEvent.PackageReceiverCompleted -> coordinator.onPackageReceiverCompleted()
                is BookScreenEvent.JobCreated -> coordinator.onJobCreated(event.jobId)
                is BookScreenEvent.Failed -> feedback.present(event.failure.code)
                is BookScreenEvent.Notice -> feedback.present(event.type, event.text)
            }
        }
    }
}
