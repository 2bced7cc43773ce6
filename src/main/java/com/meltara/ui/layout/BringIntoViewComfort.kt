package com.meltara.ui.layout

import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.meltara.ui.theme.AspanTheme

/**
 * Comfort padding for bringing elements into view.
 *
 * This composable overrides the default [BringIntoViewSpec] and keeps a comfort space
 * (in dp) from [top] and [bottom] when an element is scrolled into view.
 */
@Composable
fun ProvideComfortableBringIntoView(
    padding: Dp = AspanTheme.spacing.lg,
    top: Dp = padding,
    bottom: Dp = padding,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val topPx: Float
    val bottomPx: Float
    with(density) {
        topPx = top.toPx()
        bottomPx = bottom.toPx()
    }

    // Keyed on the pixel values, so a change in density or in the dp arguments builds a new spec.
    val spec = remember(topPx, bottomPx) {
        object : BringIntoViewSpec {
            override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float {
                // `offset` is the element's start relative to the container.
                val childStart = offset
                val childEnd = offset + size

                val safeStart = topPx
                val safeEnd = containerSize - bottomPx

                // If inside the "comfort zone" - do not scroll.
                if (childStart >= safeStart && childEnd <= safeEnd) return 0f

                // If the element is larger than the safe zone - simply show its beginning.
                val maxSize = containerSize - topPx - bottomPx
                // For example, an 800px container with 24px on each side leaves 752px, so a 760px
                // element at offset 100 returns 76 and its start lands on the top margin.
                if (size >= maxSize) return childStart - safeStart

                return when {
                    // Negative results scroll toward the start. Offset 10 with topPx 24 gives -14,
                    // which leaves the element 24px below the top.
                    childStart < safeStart -> childStart - safeStart
                    else -> childEnd - safeEnd
                }
            }
        }
    }

    CompositionLocalProvider(
        LocalBringIntoViewSpec provides spec,
        content = content
    )
}
