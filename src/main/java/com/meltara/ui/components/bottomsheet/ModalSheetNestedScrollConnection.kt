/*
 * Shares nested scroll between the sheet and scrollable content inside it. A positive
 * sheetOffsetState means the sheet is pulled down. Upward scrolls first move the sheet back up
 * before the child scrolls. Downward leftovers that the child does not use drag the sheet down.
 * Flings hand off to settleLatest. The callbacks are read through State, so the newest lambdas run
 * without building a new connection.
 */
package com.meltara.ui.components.bottomsheet

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.min

internal class ModalSheetNestedScrollConnection(
    private val gesturesEnabledLatest: State<Boolean>,
    private val sheetOffsetState: State<Float>,
    private val applyDragLatest: State<(Float) -> Unit>,
    private val settleLatest: State<(Float) -> Unit>,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Only user-driven scrolls move the sheet; programmatic or fling-driven scroll deltas pass
        // straight to the child.
        if (!gesturesEnabledLatest.value || source != NestedScrollSource.UserInput) return Offset.Zero
        val current = sheetOffsetState.value
        if (available.y < 0f && current > 0f) {
            // Example: available.y -30 with offset 20 consumes 20, and the child gets the
            // remaining -10.
            val consume = min(-available.y, current)
            applyDragLatest.value(-consume)
            return Offset(0f, -consume)
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (!gesturesEnabledLatest.value || source != NestedScrollSource.UserInput) return Offset.Zero
        // A positive leftover means the child is already at its top, so the whole remainder drags
        // the sheet down.
        if (available.y > 0f) {
            applyDragLatest.value(available.y)
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (!gesturesEnabledLatest.value) return Velocity.Zero
        // An upward fling while the sheet is pulled down settles it with zero velocity. All of the
        // velocity is consumed, so the child does not fling.
        return if (sheetOffsetState.value > 0f && available.y < 0f) {
            settleLatest.value(0f)
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        if (!gesturesEnabledLatest.value) return Velocity.Zero
        // Settles whenever velocity is left downward or the sheet is still displaced. Only the
        // vertical part is reported as consumed.
        return if (available.y > 0f || sheetOffsetState.value > 0f) {
            settleLatest.value(available.y)
            Velocity(0f, available.y)
        } else {
            Velocity.Zero
        }
    }
}
