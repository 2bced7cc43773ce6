package com.meltara.ui.map

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.theme.aspanChromeShadow

import kotlinx.coroutines.launch

import kotlin.math.min

/**
 * Bottom sheet that floats over the map — rounded corners, side margin and a drop shadow
 * ([aspanChromeShadow]).
 *
 * Two detents — [SheetAnchor.Compact] and [SheetAnchor.Expanded] (capped at
 * [expandedMaxHeight]). Compact wraps its content (up to [compactMaxHeight]); Expanded and
 * mid-drag states use a fixed height. Releasing a drag settles to the nearest detent, or a
 * fling jumps in its direction.
 *
 * With [gesturesEnabled] the whole sheet is draggable, nested scrolling of the content moves
 * the sheet, and a grabber toggles the detent on tap. [onSizeChanged] reports the actual
 * height through [onHeightChanged].
 */
@Composable
fun PersistentMapSheet(
    anchor: SheetAnchor,
    onAnchorChange: (SheetAnchor) -> Unit,
    onHeightChanged: (Int) -> Unit,
    expandedMaxHeight: Dp,
    compactMaxHeight: Dp,
    bottomInset: Dp,
    modifier: Modifier = Modifier,
    gesturesEnabled: Boolean = true,
    content: @Composable ColumnScope.() -> Unit,
) {
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // Read through State so the nested-scroll connection, which is created once, and the grabber
    // always use the latest callback and anchor.
    val currentOnAnchorChange = rememberUpdatedState(onAnchorChange)
    val currentAnchor = rememberUpdatedState(anchor)

    // Anchor heights in px. Expanded = `expandedMaxHeight`. Compact = the measured content
    // height, capped at `compactMaxHeight` (which itself never exceeds the expanded height).
    val maxHeightPx = with(density) { expandedMaxHeight.toPx() }.coerceAtLeast(1f)
    // The expanded height is at least 1, so this range is never empty. Compact is also held to no
    // more than expanded.
    val compactCapPx = with(density) { compactMaxHeight.toPx() }.coerceIn(1f, maxHeightPx)
    // First-paint fallback before the compact content is measured (~ header content + padding).
    var compactMeasuredPx by remember { mutableFloatStateOf(with(density) { 140.dp.toPx() }) }
    val compactHeightTargetPx = compactMeasuredPx.coerceIn(1f, compactCapPx)

    // Animated sheet height; drives the displayed height of the expanded detent.
    val heightAnim = remember { Animatable(compactHeightTargetPx) }

    // Mid-drag height (px); NaN while settled.
    var dragHeightPx by remember { mutableFloatStateOf(Float.NaN) }
    // NaN is the sentinel for "not dragging". This value is read at composition, while the lambdas
    // below read dragHeightPx directly.
    val dragging = !dragHeightPx.isNaN()

    // A settled compact sheet wraps its content instead of reading heightAnim, so nothing is
    // animated in that case.
    LaunchedEffect(anchor, compactHeightTargetPx, maxHeightPx) {
        if (anchor != SheetAnchor.Compact || dragging) {
            val target = when (anchor) {
                SheetAnchor.Compact -> compactHeightTargetPx
                SheetAnchor.Expanded -> maxHeightPx
            }
            // Snap before clearing the drag height, so the fixed height does not jump back to a
            // stale animated value for a frame.
            if (dragging) {
                // Continue from where the drag left the sheet.
                heightAnim.snapTo(dragHeightPx)
                dragHeightPx = Float.NaN
            }
            heightAnim.animateTo(
                target,
                spring(dampingRatio = 1f, stiffness = 1500f),
            )
        }
    }

    val expanded = anchor == SheetAnchor.Expanded

    // Fixed height only while expanded or dragging. null → unspecified height.
    val fixedHeight: Dp? = when {
        // A drag takes precedence over the expanded detent's animated height.
        dragging -> with(density) { dragHeightPx.toDp() }
        expanded -> with(density) { heightAnim.value.toDp() }
        else -> null
    }

    val flingPx = with(density) { FlingVelocity.toPx() }
    // Current height (px) for drag math — the mid-drag value if dragging, else the detent height.
    val currentHeightPx = remember(anchor, heightAnim, compactHeightTargetPx) {
        {
            if (!dragHeightPx.isNaN()) dragHeightPx
            else if (anchor == SheetAnchor.Expanded) heightAnim.value else compactHeightTargetPx
        }
    }
    // Follow the finger; the drag height stays between the two detents.
    val applyDelta: (Float) -> Unit = remember(currentHeightPx, compactHeightTargetPx, maxHeightPx) {
        { dy2 ->
            val base = currentHeightPx()
            // A downward delta is positive and shrinks the sheet. For example, base 300 and dy 20
            // give 280, clamped between the detents.
            dragHeightPx = (base - dy2).coerceIn(compactHeightTargetPx, maxHeightPx)
        }
    }
    // Keep the latest drag function read via rememberUpdatedState in the long-lived callbacks.
    val currentApplyDelta = rememberUpdatedState(applyDelta)

    // Pick a detent from the fling velocity or, failing that, the nearest one by height. If it
    // differs from the current anchor, tell the owner; otherwise animate back to the current anchor.
    val settle: (Float) -> Unit =
        remember(currentHeightPx, compactHeightTargetPx, maxHeightPx, flingPx, scope, heightAnim) {
            { fling: Float ->
                val current = currentHeightPx()
                // Midpoint between the detents. For example, compact 140 and expanded 600 give
                // 370, so a slow release at 400 expands.
                val mid = (compactHeightTargetPx + maxHeightPx) / 2f
                val target = when {
                    // Negative velocity is an upward fling. Past the threshold, direction wins
                    // over position.
                    fling <= -flingPx -> SheetAnchor.Expanded
                    fling >= flingPx -> SheetAnchor.Compact
                    current >= mid -> SheetAnchor.Expanded
                    else -> SheetAnchor.Compact
                }
                // On a change, only the owner's anchor update moves the sheet, and the
                // LaunchedEffect animates it.
                if (target != currentAnchor.value) {
                    dragHeightPx = Float.NaN
                    currentOnAnchorChange.value(target)
                } else scope.launch {
                    // Start from the drag height (or the current animated height), then spring back.
                    val from = if (!dragHeightPx.isNaN()) dragHeightPx else heightAnim.value
                    dragHeightPx = Float.NaN
                    heightAnim.snapTo(from)
                    heightAnim.animateTo(
                        when (currentAnchor.value) {
                            SheetAnchor.Compact -> compactHeightTargetPx
                            SheetAnchor.Expanded -> maxHeightPx
                        },
                        spring(dampingRatio = 1f, stiffness = 1500f),
                    )
                }
            }
        }

    val currentSettle = rememberUpdatedState(settle)
    // Latest values read by the long-lived nested-scroll connection.
    val compactFloor = compactHeightTargetPx
    val expandedCeil = maxHeightPx
    val currentHeightPxLatest = rememberUpdatedState(currentHeightPx)
    val compactFloorLatest = rememberUpdatedState(compactFloor)
    val expandedCeilLatest = rememberUpdatedState(expandedCeil)
    val draggingNow = rememberUpdatedState(dragging)
    // Nested scrolling of the content moves the sheet:
    //
    //  • Scrolling the content UP (dy<0) with room to expand → `onPreScroll` drives the height
    //    up to expanded before the content sees the scroll.
    //  • Scrolling the content DOWN (dy>0) with scroll left over → `onPostScroll` shrinks the
    //    sheet down to compact.
    //  • `onPostFling` hands the leftover velocity to `settle`.
    // `source == UserInput` gates the connection so programmatic scrolls never move the sheet.
    val nested = remember {
        object : NestedScrollConnection {
            /**
             * Runs before the content scrolls, so an upward scroll grows the sheet first and only
             * the rest reaches the content.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput) return Offset.Zero
                // Expand on finger-up scroll while below the expanded height.
                val heightNow = currentHeightPxLatest.value()
                // A half-pixel tolerance treats a sheet within rounding of the ceiling as fully
                // expanded.
                if (available.y < 0f && heightNow < expandedCeilLatest.value - 0.5f) {
                    val headroom = expandedCeilLatest.value - heightNow
                    // For example, available.y -50 at height 580 with a ceiling of 600 consumes
                    // 20, and the content gets -30.
                    val consumed = min(-available.y, headroom)
                    currentApplyDelta.value(-consumed)
                    return Offset(0f, -consumed)
                }
                return Offset.Zero
            }

            override fun onPostScroll(
                consumed: Offset,
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                if (source != NestedScrollSource.UserInput) return Offset.Zero
                val heightNow = currentHeightPxLatest.value()
                // Only scroll the content did not use shrinks the sheet. The whole remainder is
                // reported as consumed, even when applyDelta clamps at the compact floor.
                if (available.y > 0f && heightNow > compactFloorLatest.value + 0.5f) {
                    currentApplyDelta.value(available.y)
                    return Offset(0f, available.y)
                }
                return Offset.Zero
            }

            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                // Settle any drag that left the sheet mid-height, not only fling events.
                if (!draggingNow.value && available.y == 0f) return Velocity.Zero
                currentSettle.value(available.y)
                // Claims all remaining velocity so no parent flings as well.
                return Velocity(0f, available.y)
            }
        }
    }
    // Drag of the whole sheet.
    val dragState = rememberDraggableState { delta -> currentApplyDelta.value(delta) }

    val sheetShape = RoundedCornerShape(AspanTheme.radius.lg)
    // Fixed height only while expanded or dragging; otherwise wrap content (compact detent).
    val boxHeight: Modifier = when {
        (expanded || dragging) && fixedHeight != null -> Modifier.height(fixedHeight)
        else -> Modifier.wrapContentHeight().heightIn(max = compactMaxHeight)
    }
    // The margins and bottomInset sit outside the shadow, clip and background. The fixed height
    // applies to the visible sheet only, with bottomInset added below it.
    val boxModifier = modifier
        .zIndex(1f) // keep the sheet drawn above its siblings
        .fillMaxWidth()
        .padding(horizontal = AspanTheme.spacing.sm)
        .padding(bottom = bottomInset)
        .aspanChromeShadow(sheetShape)
        .clip(sheetShape)
        .background(AspanTheme.colors.surface, sheetShape)
        .then(boxHeight)
        .then(
            if (gesturesEnabled) Modifier
                .nestedScroll(nested)
                .draggable(
                    state = dragState,
                    orientation = Orientation.Vertical,
                    onDragStopped = { vel -> settle(vel) },
                )
            else Modifier,
        )

    // A no-op click with no indication absorbs taps, so they do not fall through to whatever is
    // drawn beneath the sheet.
    Column(
        modifier = boxModifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            )
            .onSizeChanged { size: IntSize ->
                onHeightChanged(size.height)
                // The reported height includes the inner padding but not the outer margins. Only a
                // settled compact sheet updates the compact target, because a fixed or dragged
                // height here would feed back into the compact detent.
                if (!dragging && anchor == SheetAnchor.Compact) compactMeasuredPx = size.height.toFloat()
            }
            // Less top padding when the grabber band is shown.
            .padding(horizontal = AspanTheme.spacing.md)
            .padding(
                top = if (gesturesEnabled) AspanTheme.spacing.xs else AspanTheme.spacing.sm,
                bottom = AspanTheme.spacing.sm,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Grab handle: tapping toggles between the detents.
        if (gesturesEnabled) {
            // Toggles from currentAnchor so a tap always flips the latest anchor.
            SheetGrabber(
                onToggle = {
                    val next = when (currentAnchor.value) {
                        SheetAnchor.Compact -> SheetAnchor.Expanded
                        SheetAnchor.Expanded -> SheetAnchor.Compact
                    }
                    currentOnAnchorChange.value(next)
                },
            )
        }
        // Content fills the remaining height while the sheet height is fixed, else wraps.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (expanded || dragging) Modifier
                        .weight(1f, fill = true)
                        .fillMaxHeight()
                    else Modifier.wrapContentHeight(),
                ),
            content = content,
        )
    }
}

/** Drag handle band: visual + tap-to-toggle. Tap target is the full band
 *  (`heightIn(min = 20) + padding(vertical = 4)`). */
@Composable
private fun SheetGrabber(onToggle: () -> Unit) {
    // Clickable comes before the padding, so the whole band, at least 20dp tall, is the tap
    // target.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 20.dp) // generous tap target
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Button,
                onClick = onToggle,
            )
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        Spacer(
            modifier = Modifier
                .width(36.dp)
                .height(4.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(AspanTheme.colors.secondaryText.copy(alpha = 0.35f)),
        )
    }
}

/**
 * Speed threshold per second, used for both directions.
 */
private val FlingVelocity = 700.dp
