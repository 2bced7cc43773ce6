/*
 * Collects home screen events in a LaunchedEffect keyed on the flow, so collection restarts only
 * when a different flow instance is passed. Navigation events go to the coordinator. Failures and
 * notices are shown through the feedback controller.
 */
package ru.meltara.feature.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.meltara.ui.components.feedback.LocalFeedbackController
import com.meltara.ui.components.feedback.present
import kotlinx.coroutines.flow.Flow

@Composable
internal fun HomeScreenEventHandler(
    events: Flow<HomeScreenEvent>,
    coordinator: HomeCoordinator,
) {
    // Read during composition because a composition local cannot be read inside the effect's
    // coroutine block.
    val feedback = LocalFeedbackController.current
    LaunchedEffect(events) {
        events.collect { event ->
            when (event) {
                is HomeScreenEvent.OpenJob -> coordinator.onOpenJob(event.job)
                HomeScreenEvent.OrderTaxi -> coordinator.onOrderTaxi()
                HomeScreenEvent.OrderPackage -> coordinator.onOrderPackage()
                HomeScreenEvent.OpenOrders -> coordinator.onOpenOrders()
                is HomeScreenEvent.Failed -> feedback.present(
                    event.failure.code,
                )
                is HomeScreenEvent.Notice -> feedback.present(
                    event.type,
                    event.text,
                )
            }
        }
    }
}
