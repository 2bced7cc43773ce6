/*
 * Adds vertical swipe-to-dismiss to a photo viewer. Each drag delta is added to the shared state's
 * offsetY. When the drag stops, the offset and fling velocity decide between calling
 * onDismissRequest and launching animateToZero. Callbacks read arguments through updated-state
 * holders, so the remembered lambdas see current values.
 */
package com.meltara.ui.components.media

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Remembering the state keeps one instance across recompositions, so the offset persists while the
 * modifier drives it.
 */
@Composable
fun rememberPhotoViewerSwipeState(): PhotoViewerSwipeState =
    remember { PhotoViewerSwipeState() }

/**
 * Vertical-only swipe-to-dismiss for photo viewers.
 *
 * Dismisses when the drag distance reaches [thresholdPx] (at least 1px) or the fling is fast
 * enough; otherwise the content animates back to zero offset.
 */
@Composable
fun Modifier.photoViewerSwipeDismiss(
    state: PhotoViewerSwipeState,
    enabled: Boolean,
    thresholdPx: Float,
    onDismissRequest: () -> Unit,
): Modifier {
    val scope: CoroutineScope = rememberCoroutineScope()
    // The remembered lambdas below are keyed on these stable holders, so they read the latest
    // arguments without being rebuilt.
    val onDismissUpdated = rememberUpdatedState(onDismissRequest)
    val enabledUpdated = rememberUpdatedState(enabled)
    val thresholdUpdated = rememberUpdatedState(thresholdPx)
    val flingVelocity = PhotoViewerDefaults.DismissFlingVelocityPx

    val onDelta: (Float) -> Unit = remember(enabledUpdated, state) {
        onDelta@{ delta: Float ->
            if (!enabledUpdated.value) return@onDelta
            state.bindAnimationJob(null)
            state.snapTo(state.offsetY + delta)
        }
    }
    val vDrag = rememberDraggableState(onDelta)

    val commitDrag = remember<suspend CoroutineScope.(Float) -> Unit>(
        enabledUpdated, state, scope, thresholdUpdated, onDismissUpdated
    ) {
        { velocity: Float ->
            if (!enabledUpdated.value) {
                // If the viewer was disabled mid-drag, the content always settles back whatever
                // the distance or speed.
                state.bindAnimationJob(scope.launch { state.animateToZero(velocity) })
            } else {
                // For example, a threshold of 0 becomes 1; an offset of -150 with a threshold of
                // 120 dismisses, because both swipe directions count by absolute value.
                val gap = thresholdUpdated.value.coerceAtLeast(1f)
                val dismissDistance = abs(state.offsetY) >= gap
                // Velocity is also compared by magnitude, so a fast fling in either direction
                // dismisses.
                val dismissFling = abs(velocity) >= flingVelocity
                if (dismissDistance || dismissFling) {
                    // The offset is not reset here; what follows the dismissal is left to the
                    // caller.
                    onDismissUpdated.value.invoke()
                } else {
                    state.bindAnimationJob(scope.launch { state.animateToZero(velocity) })
                }
            }
        }
    }

    return draggable(
        state = vDrag,
        orientation = Orientation.Vertical,
        enabled = enabled,
        onDragStopped = commitDrag,
    )
}
