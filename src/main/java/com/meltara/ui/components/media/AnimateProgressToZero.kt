/*
 * Eases a progress Animatable back to zero over the theme's normal duration with its ease-in
 * curve, suspending until it finishes or is cancelled.
 */
package com.meltara.ui.components.media

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import com.meltara.ui.theme.AspanMotion

internal suspend fun animateProgressToZero(
    progress: Animatable<Float, AnimationVector1D>,
    motion: AspanMotion,
) {
    progress.animateTo(
        targetValue = 0f,
        animationSpec = tween(
            durationMillis = motion.normalMs,
            easing = motion.easeIn,
        ),
    )
}
