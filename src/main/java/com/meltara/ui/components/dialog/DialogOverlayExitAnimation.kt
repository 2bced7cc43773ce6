/*
 * Plays the dialog exit animation, fading alpha to 0f while scale eases to ExitEndScale, both
 * under one spec.
 */
package com.meltara.ui.components.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Animates dialog content out and returns the job of the scale animation.
 */
internal suspend fun animateDialogOverlayExit(
    alpha: Animatable<Float, AnimationVector1D>,
    scale: Animatable<Float, AnimationVector1D>,
    exitSpec: TweenSpec<Float>,
): Job = coroutineScope {
    launch { alpha.animateTo(0f, exitSpec) }
    // As the block's last expression, this launch's Job is returned, but only after coroutineScope
    // has waited for both animations to end.
    launch { scale.animateTo(DialogAnimation.ExitEndScale, exitSpec) }
}
