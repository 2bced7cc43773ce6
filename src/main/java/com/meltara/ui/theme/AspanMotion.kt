/*
 * Holds three animation durations and three easing curves. The Ms getters convert each duration to
 * an Int of milliseconds for animation specs that take plain Int durations.
 */
package com.meltara.ui.theme

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Duraciones y curvas de animación del tema Aspan.
 */
data class AspanMotion internal constructor(
    val fast: Duration = 150.milliseconds,
    val normal: Duration = 250.milliseconds,
    val slow: Duration = 350.milliseconds,
    val easeIn: Easing = FastOutLinearInEasing,
    val easeOut: Easing = LinearOutSlowInEasing,
    val easeInOut: Easing = FastOutSlowInEasing,
) {
    /**
     * inWholeMilliseconds drops any sub-millisecond part, so 150.9 ms would become 150.
     */
    val fastMs: Int get() = fast.inWholeMilliseconds.toInt()
    val normalMs: Int get() = normal.inWholeMilliseconds.toInt()
    val slowMs: Int get() = slow.inWholeMilliseconds.toInt()
}
