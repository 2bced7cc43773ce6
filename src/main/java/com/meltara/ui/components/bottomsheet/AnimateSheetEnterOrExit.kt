/*
 * Runs the sheet's show and hide animations as one suspending call, chosen by appearing. Showing
 * resets the drag offset and springs enterFraction from 1 to 0. Hiding folds any leftover
 * enterFraction into the pixel offset, then animates that offset to the exit target before calling
 * onExitLatest.
 */
package com.meltara.ui.components.bottomsheet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun animateSheetEnterOrExit(
    appearing: Boolean,
    animationJob: AnimationJobHolder,
    offsetAnim: Animatable<Float, AnimationVector1D>,
    enterFraction: Animatable<Float, AnimationVector1D>,
    onExitLatest: State<() -> Unit>,
    enterComplete: MutableState<Boolean>,
    pendingExitVelocity: MutableFloatState,
    sheetOffset: MutableFloatState,
    maxHeightPxForProgress: MutableFloatState,
    progressDenomPx: MutableFloatState,
) {
    // enterComplete becomes true only if the spring finishes; if the coroutine is cancelled first,
    // animateTo throws and the flag stays false.
    if (appearing) {
        enterComplete.value = false
        animationJob.cancel()
        pendingExitVelocity.floatValue = 0f
        sheetOffset.floatValue = 0f
        offsetAnim.snapTo(0f)
        enterFraction.snapTo(1f)
        // A damping ratio of 1 settles without overshoot, so enterFraction does not go below 0.
        enterFraction.animateTo(0f, animationSpec = spring(dampingRatio = 1f, stiffness = 400f))
        enterComplete.value = true
    } else {
        enterComplete.value = false
        animationJob.cancel()
        // Fold the unfinished enter animation into the offset before animating out.
        val current = sheetOffset.floatValue
        val current01 = enterFraction.value
        // Example: offset 40, enterFraction 0.5 and max height 800 give 40 + 0.5 * 800 = 440.
        val folded = current + current01 * maxHeightPxForProgress.floatValue
        enterFraction.snapTo(0f)
        sheetOffset.floatValue = folded
        offsetAnim.snapTo(folded)
        // The target is at least folded, so the exit never pulls the sheet back up.
        val targetExitPx = progressDenomPx.floatValue.coerceAtLeast(folded)
        val velocity = pendingExitVelocity.floatValue
        // The pending velocity is used once and then cleared, so a later exit does not reuse a
        // stale fling.
        pendingExitVelocity.floatValue = 0f
        offsetAnim.animateOffsetTo(sheetOffset, targetExitPx, velocity)
        // This runs only after animateOffsetTo returns normally, not when the exit is cancelled.
        onExitLatest.value.invoke()
    }
}
