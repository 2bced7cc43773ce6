/*
 * Turns a finished drag and its release velocity into a single suspending call that passes all
 * eleven arguments, by name and unchanged, to settleOrDismiss.
 */
package com.meltara.ui.components.bottomsheet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal suspend fun handleDragRelease(
    animationJob: AnimationJobHolder,
    scope: CoroutineScope,
    dismissEnabledLatest: State<Boolean>,
    sheetOffsetState: State<Float>,
    dismissThresholdState: State<Float>,
    flingVelocityState: State<Float>,
    onDismissLatest: State<() -> Unit>,
    offsetAnim: Animatable<Float, AnimationVector1D>,
    sheetOffset: MutableFloatState,
    pendingExitVelocity: MutableFloatState,
    velocity: Float,
) {
    // Nothing is computed here. Any change to how a release settles or dismisses belongs in
    // settleOrDismiss, and this signature must follow its parameters.
    settleOrDismiss(
        animationJob = animationJob,
        scope = scope,
        dismissEnabledLatest = dismissEnabledLatest,
        sheetOffsetState = sheetOffsetState,
        dismissThresholdState = dismissThresholdState,
        flingVelocityState = flingVelocityState,
        onDismissLatest = onDismissLatest,
        offsetAnim = offsetAnim,
        sheetOffset = sheetOffset,
        pendingExitVelocity = pendingExitVelocity,
        velocity = velocity,
    )
}
