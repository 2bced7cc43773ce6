/*
 * Tweens the swipe offset back to zero over the theme's normal duration.
 */
package com.meltara.ui.components.media

import com.meltara.ui.theme.AspanMotion

internal suspend fun animateSwipeToZero(
    swipe: PhotoViewerSwipeState,
    motion: AspanMotion,
) {
    swipe.animateToZero(useSpring = false, tweenMs = motion.normalMs)
}
