/*
 * Plays the photo viewer's opening animation by running two tweens of the same length side by
 * side.
 */
package com.meltara.ui.components.media

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import com.meltara.ui.theme.AspanMotion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun CoroutineScope.startPhotoViewerEntrance(
    progress: Animatable<Float, AnimationVector1D>,
    motion: AspanMotion,
    swipe: PhotoViewerSwipeState,
): Job {
    // This job is not the one returned, so cancelling the returned Job leaves this animation
    // running.
    launch {
        progress.animateTo(
            targetValue = 0f,
            animationSpec = tween(
                durationMillis = motion.normalMs,
                easing = motion.easeIn,
            ),
        )
    }
    // Callers get only the swipe reset job to wait on or cancel.
    return launch {
        swipe.animateToZero(
            useSpring = false,
            tweenMs = motion.normalMs,
        )
    }
}
