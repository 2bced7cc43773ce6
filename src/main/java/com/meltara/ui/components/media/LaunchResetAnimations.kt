package com.meltara.ui.components.media

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import com.meltara.ui.theme.AspanMotion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Runs the progress and swipe reset animations side by side; returns the swipe job.
internal fun CoroutineScope.launchResetAnimations(
    progress: Animatable<Float, AnimationVector1D>,
    motion: AspanMotion,
    swipe: PhotoViewerSwipeState,
): Job {
    // This job is not returned, so it runs until it finishes or the scope is cancelled.
    launch { animateProgressToZero(progress, motion) }
    return launch { animateSwipeToZero(swipe, motion) }
}
