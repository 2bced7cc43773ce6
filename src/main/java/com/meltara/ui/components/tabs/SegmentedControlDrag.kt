/*
 * Moves a segmented control's selection pill with a horizontal drag and settles it on a segment on
 * release. While dragging, the live position is kept in dragProgress as fractional segment
 * progress, and the dragging flag marks it as current instead of pillAnim. Each move goes through
 * pillLeft and progressForPillLeft in pixels, then haptic ticks and viewport scrolling follow. On
 * release a launched coroutine hands the position back to pillAnim before selecting and animating.
 */
package com.meltara.ui.components.tabs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChange
import com.meltara.ui.theme.AspanMotion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Drag gesture for the main pill. The pill follows the raw horizontal pointer delta, ticks a haptic
 * when it crosses into another segment, and on release settles on the nearest segment and selects it.
 */
internal suspend fun AwaitPointerEventScope.awaitSegmentedControlDrag(
    pillAnim: Animatable<Float, AnimationVector1D>,
    lastIndex: Int,
    scope: CoroutineScope,
    dragging: MutableState<Boolean>,
    dragProgress: MutableFloatState,
    lastTickIndex: MutableIntState,
    haptic: HapticFeedback,
    leftsPx: SnapshotStateList<Float>,
    fits: Boolean,
    scrollState: ScrollState,
    viewportWidthPx: MutableFloatState,
    widthsPx: SnapshotStateList<Float>,
    motion: AspanMotion,
    onSelectState: State<(Int) -> Unit>,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    // Continue from the last drag position if a previous drag has not settled yet.
    val startProgress = if (dragging.value) dragProgress.floatValue else pillAnim.value
    val afterSlop = awaitTouchSlopOrCancellation(down.id) { change, _ -> change.consume() }
    // Null means the pointer lifted or was cancelled within touch slop, so drag state is left
    // untouched.
    if (afterSlop == null) return

    dragging.value = true
    dragProgress.floatValue = startProgress
    // Seeding the tick index avoids a haptic on the first move: starting at 1.4 gives 1, and only
    // reaching 1.5 or more ticks for segment 2.
    lastTickIndex.intValue = startProgress.roundToInt().coerceIn(0, lastIndex)

    drag(afterSlop.id) { change ->
        val dx = change.positionChange().x
        // Converting progress to a pixel left edge, adding dx and converting back keeps the pill
        // under the finger even when segment widths differ.
        dragProgress.floatValue = progressForPillLeft(
            lastIndex,
            leftsPx,
            pillLeft(lastIndex, leftsPx, dragProgress.floatValue) + dx,
        )
        val tickIdx = dragProgress.floatValue.roundToInt().coerceIn(0, lastIndex)
        if (tickIdx != lastTickIndex.intValue) {
            lastTickIndex.intValue = tickIdx
            haptic.performHapticFeedback(HapticFeedbackType.SegmentTick)
        }
        keepPillInViewport(
            fits,
            scrollState,
            viewportWidthPx,
            lastIndex,
            leftsPx,
            widthsPx,
            dragProgress.floatValue,
        )
        change.consume()
    }

    // Rounded once here so the coroutine selects and animates to the same index, e.g. progress 2.6
    // settles on 3.
    val nearestIndex = dragProgress.floatValue.roundToInt().coerceIn(0, lastIndex)
    scope.launch {
        // Snapping first means pillAnim already holds the released position when dragging turns
        // false.
        pillAnim.snapTo(dragProgress.floatValue)
        dragging.value = false
        onSelectState.value(nearestIndex)
        ensureVisible(
            fits,
            widthsPx,
            lastIndex,
            leftsPx,
            scrollState,
            scope,
            viewportWidthPx,
            nearestIndex,
        )
        pillAnim.animateTo(
            nearestIndex.toFloat(),
            tween(motion.normalMs, easing = motion.easeInOut),
        )
    }
}
