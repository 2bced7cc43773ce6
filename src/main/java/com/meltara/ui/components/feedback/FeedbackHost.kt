package com.meltara.ui.components.feedback

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import com.meltara.ui.components.snackbar.AspanSnackbar
import com.meltara.ui.components.snackbar.SnackbarType
import com.meltara.ui.theme.AspanTheme
import kotlinx.coroutines.delay

/**
 * Host that renders [state]'s current [UiFeedback] as an animated
 * [AspanSnackbar] at the top (safe-area-inset aware) of whatever layout area
 * it's placed in. Dismisses itself (via [FeedbackHostState.dismiss]) after the
 * feedback's duration once the exit animation has settled (tap also hides it
 * immediately); renders nothing when there is no current feedback.
 *
 * The snackbar is marked as a polite live region so accessibility services
 * announce new messages without interrupting other announcements.
 */
@Composable
fun FeedbackHost(
    state: FeedbackHostState,
    modifier: Modifier = Modifier,
) {
    val currentFeedback by state.currentFeedback.collectAsState()
    val feedback = currentFeedback ?: return

    // Keyed on the id so each new feedback gets a fresh state that starts hidden and plays the
    // enter animation; recompositions of the same feedback keep it.
    val visibleState = remember(feedback.id) { MutableTransitionState(false).apply { targetState = true } }

    AutoDismissEffect(feedback = feedback, state = state, visibleState = visibleState)

    AnimatedVisibility(
        visibleState = visibleState,
        modifier = modifier.fillMaxWidth(),
        enter = slideInVertically(animationSpec = tween(durationMillis = AspanTheme.motion.slowMs)) { -it } + fadeIn(),
        exit = slideOutVertically(animationSpec = tween(durationMillis = AspanTheme.motion.normalMs)) { -it } + fadeOut(),
    ) {
        // Insets and padding sit inside the animated content, so the slide offset of minus the
        // full height moves it entirely above the top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .padding(AspanTheme.spacing.md),
            contentAlignment = Alignment.TopCenter,
        ) {
            // A tap only hides it; removal from the host still waits for the exit animation to
            // settle.
            AspanSnackbar(
                title = feedback.message,
                type = feedback.type,
                modifier = Modifier
                    .semantics(mergeDescendants = false) { liveRegion = LiveRegionMode.Polite }
                    .clickable { visibleState.targetState = false },
            )
        }
    }
}

@Composable
private fun AutoDismissEffect(
    feedback: UiFeedback,
    state: FeedbackHostState,
    visibleState: MutableTransitionState<Boolean>,
) {
    LaunchedEffect(feedback.id) {
        visibleState.targetState = true
        // The delay starts at launch, so the enter animation counts toward the displayed duration.
        delay(feedback.duration)
        visibleState.targetState = false
    }

    // Removes the feedback from the host state once it has fully animated out.
    LaunchedEffect(visibleState.isIdle, visibleState.currentState, feedback.id) {
        // The idle check matters because currentState is also false before the enter animation
        // starts; without it the feedback would be dismissed immediately.
        if (visibleState.isIdle && !visibleState.currentState) {
            state.dismiss(feedback.id)
        }
    }
}
