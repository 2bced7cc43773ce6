/*
 * Holds a photo viewer's vertical drag offset as Compose state and derives drag progress and
 * shrink scale from it. snapTo sets the offset directly, while animateToZero drives it back
 * through a private Animatable and copies each frame into offsetY. Any job handed to
 * bindAnimationJob is cancelled by snapTo, by reset or by the next bind, so setting the offset
 * stops that job.
 */
package com.meltara.ui.components.media

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.Job
import kotlin.math.abs

class PhotoViewerSwipeState {
    private var animationJob: Job? = null

    var offsetY by mutableFloatStateOf(0f)
        private set
    private val offsetAnim = Animatable(0f)

    fun dragProgress(thresholdPx: Float): Float {
        // Floors the threshold at 1 px so a zero or negative threshold never divides by zero; the
        // result has no upper bound, e.g. an offset of 300 at threshold 200 gives 1.5.
        val denom = thresholdPx.coerceAtLeast(1f)
        return (abs(offsetY) / denom).coerceAtLeast(0f)
    }

    // Shrinks the photo by up to 18% as the drag approaches the threshold.
    fun scale(thresholdPx: Float): Float {
        val p = dragProgress(thresholdPx).coerceIn(0f, 1f)
        return 1f - (0.18f * p)
    }

    fun snapTo(y: Float) {
        animationJob?.cancel()
        offsetY = y
    }

    fun reset() {
        animationJob?.cancel()
        offsetY = 0f
    }

    suspend fun animateToZero(
        initialVelocity: Float = 0f,
        useSpring: Boolean = true,
        tweenMs: Int = 250,
    ) {
        // Starts the Animatable from the current offset, since snapTo and reset change offsetY
        // without touching it.
        offsetAnim.snapTo(offsetY)
        if (!useSpring) {
            offsetAnim.animateTo(
                targetValue = 0f,
                animationSpec = tween(durationMillis = tweenMs),
                initialVelocity = initialVelocity,
            ) {
                offsetY = value
            }
        } else {
            offsetAnim.animateTo(
                targetValue = 0f,
                animationSpec =
                    spring(
                        dampingRatio = 0.9f,
                        stiffness = Spring.StiffnessMediumLow,
                    ),
                initialVelocity = initialVelocity,
            ) {
                offsetY = value
            }
        }
        offsetY = offsetAnim.value
    }

    internal fun bindAnimationJob(job: Job?) {
        animationJob?.cancel()
        animationJob = job
    }
}
