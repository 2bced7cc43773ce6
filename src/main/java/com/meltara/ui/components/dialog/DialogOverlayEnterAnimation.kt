/*
 * Plays the dialog enter animation by running alpha and scale tweens at the same time under one
 * spec, starting from whatever values the caller's Animatables hold.
 */
package com.meltara.ui.components.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Animates dialog content from hidden values into their visible state.
 */
internal suspend fun animateDialogOverlayEnter(
    alpha: Animatable<Float, AnimationVector1D>,
    scale: Animatable<Float, AnimationVector1D>,
    enterSpec: TweenSpec<Float>,
): Unit = coroutineScope {
    // coroutineScope suspends until both launches finish, so callers resume only when content is
    // fully shown.
    launch { alpha.animateTo(1f, enterSpec) }
    launch { scale.animateTo(DialogAnimation.VisibleScale, enterSpec) }
}
