package com.meltara.ui.components.tabs

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** Awaits a tap on the horizontal track; reports horizontal pressed x in pixels. */
internal suspend fun AwaitPointerEventScope.awaitSegmentTap(
    onTrackTap: (positionXPx: Float) -> Unit,
) {
    val down = awaitFirstDown(requireUnconsumed = false)
    val afterSlop = awaitTouchSlopOrCancellation(down.id) { change, _ -> change.consume() }
    // Null means the pointer lifted or was consumed before passing touch slop, so only that counts
    // as a tap.
    if (afterSlop == null) {
        onTrackTap(down.position.x)
    }
}
