/*
 * Draws a horizontal segmented selector whose highlight pill is placed by a fractional segment
 * index: 1.0 sits on segment 1, and 1.5 is halfway to segment 2, with the left edge and width
 * interpolated from measured segment bounds. An invisible row measures each label's natural width.
 * If the sum fits the viewport, the labels spread across it and taps are resolved by x position;
 * otherwise the row scrolls and each label is clickable. The visible label row writes every
 * segment's left edge and width into state lists, and the pill geometry, hit-testing and scrolling
 * helpers below all read those lists. During a drag, a separate drag progress replaces the
 * animated one and the index-driven effects stand aside; on release, the pill is handed back to
 * the Animatable and settles on the rounded index.
 */
package com.meltara.ui.components.tabs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.meltara.ui.theme.AspanTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

private val SegmentTrackHeight = 40.dp
/**
 * The inset sits inside the border and before onSizeChanged, so the recorded viewport width is the
 * space left for the labels.
 */
private val SegmentTrackInset = 3.dp
/**
 * The measuring row and both label rows apply the same horizontal padding, so intrinsic widths,
 * laid-out widths and overlay labels agree.
 */
private val SegmentItemHorizontalPad = 10.dp
private val SegmentChromeBorder = 1.dp

/**
 * Segmented control on a rounded track with a brand-colored pill that slides between
 * options and can be dragged. The pill width follows the segment it covers.
 * When the options do not fit the viewport the row scrolls horizontally and keeps
 * the selected segment in view.
 */
@Composable
fun SegmentedControl(
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Every later clamp uses options.lastIndex as its upper bound, which needs at least one
    // option.
    require(options.isNotEmpty()) { "options must not be empty" }
    val colors = AspanTheme.colors
    val motion = AspanTheme.motion
    val density = LocalDensity.current
    val haptic = LocalHapticFeedback.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()

    // An out-of-range selection is clamped rather than rejected: with three options, 7 becomes 2
    // and -1 becomes 0.
    val index = selectedIndex.coerceIn(0, options.lastIndex)
    // The gesture and click lambdas below outlive a single composition; reading onSelect through
    // this state makes them call the newest callback without restarting pointerInput.
    val onSelectState by rememberUpdatedState(onSelect)
    val lastIndex = options.lastIndex
    val shape = CircleShape
    val labelStyle = AspanTheme.typography.body.copy(fontWeight = FontWeight.SemiBold)

    // Natural width of each label plus its padding, written by the invisible measuring row; a zero
    // entry means not yet measured. Keying on options gives fresh zeroed lists when the options
    // change.
    val intrinsicWidthsPx =
        remember(options) { mutableStateListOf(*Array(options.size) { 0f }) }
    // Left edge of each segment in the visible label row, in that row's coordinates, which are
    // also the scroll content coordinates compared with scrollState.value.
    val leftsPx =
        remember(options) { mutableStateListOf(*Array(options.size) { 0f }) }
    // Laid-out width of each segment; together with leftsPx it drives the pill geometry, tap
    // hit-testing and scrolling.
    val widthsPx =
        remember(options) { mutableStateListOf(*Array(options.size) { 0f }) }
    // Inner width of the track; it stays 0 until the first measurement, and the fit and scrolling
    // checks treat 0 as unknown.
    val viewportWidthPx = remember { mutableFloatStateOf(0f) }
    // True from a pointer down on the pill until the release coroutine runs; while set, the pill
    // follows dragProgress and the index-driven effects do nothing.
    val isDragging = remember { mutableStateOf(false) }
    // Fractional segment index under the finger during a drag, in the same units as pillAnim.
    val dragProgress = remember { mutableFloatStateOf(index.toFloat()) }
    // Last segment that fired a haptic tick or was selected; drag, taps and index changes all
    // update it, so a tick fires only when the segment actually changes.
    val lastTickIndex = remember { mutableIntStateOf(index) }
    // Animated fractional segment index of the pill outside drags; it starts on the selected
    // segment.
    val pillAnim = remember { Animatable(index.toFloat()) }

    // Reruns on every new selected index and also resets lastTickIndex, so the next drag or tap
    // compares against the new selection.
    LaunchedEffect(index) {
        // Skipped while dragging, so an external index change does not pull the pill away from the
        // finger; the release coroutine animates it instead.
        if (!isDragging.value) {
            lastTickIndex.intValue = index
            pillAnim.animateTo(
                targetValue = index.toFloat(),
                animationSpec = tween(
                    durationMillis = motion.normalMs,
                    easing = motion.easeInOut
                )
            )
        }
    }

    val intrinsicSum = intrinsicWidthsPx.sum()
    val intrinsicsReady = intrinsicWidthsPx.isNotEmpty() && intrinsicWidthsPx.all { it > 0f }
    val vw = viewportWidthPx.floatValue
    // Example: widths 90, 110 and 100 sum to 300. A viewport of 299.6 still fits because of the
    // half-pixel allowance, while 299 does not.
    val packedInsideViewport =
        vw > 0f && intrinsicsReady && intrinsicSum <= vw + 0.5f

    // The keys include snapshots of the bound lists, so the visibility check reruns after every
    // layout change, not only on a new index.
    LaunchedEffect(
        index,
        leftsPx.toList(),
        widthsPx.toList(),
        viewportWidthPx.floatValue,
        packedInsideViewport
    ) {
        // Skipped during a drag, when keepPillInViewport does the scrolling.
        if (!isDragging.value) {
            ensureVisible(
                fits = packedInsideViewport,
                widthsPx = widthsPx,
                lastIndex = lastIndex,
                leftsPx = leftsPx,
                scrollState = scrollState,
                scope = scope,
                viewportWidthPx = viewportWidthPx,
                targetIndex = index
            )
        }
    }

    // When the labels start fitting, the horizontal scroll modifier is dropped. Resetting to 0
    // clears any offset left from the scrolling layout, so it does not reappear if the labels stop
    // fitting again.
    LaunchedEffect(packedInsideViewport) {
        if (packedInsideViewport) {
            scrollState.scrollTo(0)
        }
    }

    // Single progress value behind everything drawn: dragProgress during a drag, the animation
    // otherwise.
    val animProgress = if (isDragging.value) dragProgress.floatValue else pillAnim.value
    val pillLeftPx = pillLeft(lastIndex, leftsPx, animProgress)
    val pillWidthPx = pillWidthAt(lastIndex, widthsPx, animProgress)
    val pillWidthDp = with(density) { pillWidthPx.toDp() }
    // Segment the pill is mostly over, used for the selected semantics: progress 1.49 gives 1 and
    // 1.5 gives 2.
    val nearestSegment = animProgress.roundToInt().coerceIn(0, lastIndex)
    // The pill offset and the overlay labels' negative offset use this same integer, so they
    // cancel exactly and the overlay text lines up pixel for pixel with the row below.
    val pillLeftInt = pillLeftPx.roundToInt()
    // Null until every label is measured; after that, the scrolling content is sized to exactly
    // the sum of label widths.
    val packedRowWidth: Dp? =
        if (intrinsicSum <= 0f || !intrinsicsReady) null else with(density) { intrinsicSum.toDp() }
    // Width the overlay label row must take so its arrangement matches the visible row: the full
    // viewport when labels are spread out, otherwise the packed width.
    val contentClipWidth: Dp? = when {
        packedInsideViewport -> with(density) { vw.toDp() }
        packedRowWidth != null -> packedRowWidth
        else -> null
    }

    // Whether this track scrolls depends on packedInsideViewport, so the layout switches between
    // spread-out and scrolling modes once measurements arrive.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(SegmentTrackHeight)
            .background(colors.background.copy(alpha = 0.94f), shape)
            .border(SegmentChromeBorder, colors.border, shape)
            .clip(shape)
            .padding(SegmentTrackInset)
            .onSizeChanged { viewportWidthPx.floatValue = it.width.toFloat() }
            .then(
                if (packedInsideViewport) Modifier else Modifier.horizontalScroll(scrollState)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Invisible row that measures the natural width of every label.
        Row(
            modifier = Modifier
                .alpha(0f)
                .fillMaxHeight()
                .wrapContentWidth(align = Alignment.Start, unbounded = true),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each label is measured alone with unbounded width and no wrapping, so the result is
            // its natural width whatever the viewport.
            options.forEachIndexed { i, text ->
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .onSizeChanged {
                            // Ignores an index beyond the current list, and writes only a changed
                            // width, so a repeated report of the same size causes no state change.
                            if (i < intrinsicWidthsPx.size) {
                                val w = it.width.toFloat()
                                if (intrinsicWidthsPx[i] != w) intrinsicWidthsPx[i] = w
                            }
                        }
                        .padding(horizontal = SegmentItemHorizontalPad),
                    contentAlignment = Alignment.Center
                ) {
                    // Same text settings as the visible rows, so the measured width matches what
                    // they lay out.
                    Text(text = text, softWrap = false, maxLines = 1, style = labelStyle)
                }
            }
        }

        // Content box holding the visible labels and the pill; all offsets and bounds below are
        // relative to it.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .then(
                    when {
                        // Fitting case: the box spans the viewport and the labels spread with
                        // SpaceBetween.
                        packedInsideViewport -> Modifier.fillMaxWidth()
                        // Scrolling case once measured: the box is exactly as wide as the labels,
                        // so the scroll range ends at the last one.
                        packedRowWidth != null -> Modifier.width(packedRowWidth)
                        else -> Modifier.wrapContentWidth(
                            align = Alignment.Start,
                            unbounded = true
                        )
                    }
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Base row: secondary-colored labels that take input and report each segment's bounds
            // into leftsPx and widthsPx.
            SegmentLabelsRow(
                options = options,
                textColor = colors.secondaryText,
                textStyle = labelStyle,
                highlightIndex = nearestSegment,
                spaceBetween = packedInsideViewport,
                onClick = if (!packedInsideViewport) {
                    { i: Int ->
                        selectIndex(
                            i = i,
                            lastIndex = lastIndex,
                            haptic = haptic,
                            lastTickIndex = lastTickIndex,
                            onSelect = onSelectState,
                            fits = packedInsideViewport,
                            widthsPx = widthsPx,
                            leftsPx = leftsPx,
                            scrollState = scrollState,
                            scope = scope,
                            viewportWidthPx = viewportWidthPx
                        )
                    }
                } else null,
                onTrackTap = if (packedInsideViewport) {
                    { x: Float ->
                        val target = indexAtContentX(
                            widthsPx = widthsPx,
                            index = index,
                            lastIndex = lastIndex,
                            leftsPx = leftsPx,
                            contentX = x
                        )
                        // The spread-out row maps the tap's x position to a segment, so taps in
                        // the gaps between labels also select one.
                        selectIndex(
                            i = target,
                            lastIndex = lastIndex,
                            haptic = haptic,
                            lastTickIndex = lastTickIndex,
                            onSelect = onSelectState,
                            fits = packedInsideViewport,
                            widthsPx = widthsPx,
                            leftsPx = leftsPx,
                            scrollState = scrollState,
                            scope = scope,
                            viewportWidthPx = viewportWidthPx
                        )
                    }
                } else null,
                onSegmentLaidOut = { i, left, width ->
                    updateSegmentBounds(leftsPx, widthsPx, i, left, width)
                }
            )

            // Widths are 0 until the row is laid out, so the pill is not drawn before real bounds
            // exist.
            if (pillWidthPx > 1f) {
                Box(
                    modifier = Modifier
                        .offset { IntOffset(pillLeftInt, 0) }
                        .width(pillWidthDp)
                        .fillMaxHeight()
                        .pointerInput(options.size, lastIndex, packedInsideViewport) {
                            // One gesture per pointer down. The keys restart the handler when the
                            // segment count or fit mode changes; lists and states are read live
                            // inside it.
                            awaitEachGesture {
                                val down = awaitFirstDown()
                                down.consume()
                                isDragging.value = true
                                // Starting from the pill's current animated position, even
                                // mid-animation, keeps a grabbed moving pill from jumping.
                                dragProgress.floatValue = pillAnim.value
                                // The left edge is tracked in pixels and converted back into
                                // progress on each move.
                                var left = pillLeft(lastIndex, leftsPx, dragProgress.floatValue)
                                // drag returns once the pointer is lifted or cancelled; each
                                // change moves the left edge by its horizontal delta only.
                                drag(down.id) { change ->
                                    left += change.positionChange().x
                                    change.consume()
                                    // Inverse of pillLeft: with lefts 0, 80 and 200, a left edge
                                    // of 110 gives progress 1.25.
                                    val progress = progressForPillLeft(lastIndex, leftsPx, left)
                                    dragProgress.floatValue = progress
                                    // Scrolls synchronously on each move, so the pill stays
                                    // visible while dragged toward an edge.
                                    keepPillInViewport(
                                        fits = packedInsideViewport,
                                        scrollState = scrollState,
                                        viewportWidthPx = viewportWidthPx,
                                        lastIndex = lastIndex,
                                        leftsPx = leftsPx,
                                        widthsPx = widthsPx,
                                        progress = progress
                                    )
                                    // A tick fires whenever the rounded segment changes, for
                                    // example when progress moves from 0.4 to 0.6.
                                    val tick = progress.roundToInt().coerceIn(0, lastIndex)
                                    if (tick != lastTickIndex.intValue) {
                                        lastTickIndex.intValue = tick
                                        haptic.performHapticFeedback(HapticFeedbackType.SegmentTick)
                                    }
                                }
                                // Settle the pill on the nearest segment once the finger lifts.
                                val settled = dragProgress.floatValue
                                // Example: a release at progress 1.6 selects segment 2.
                                val target = settled.roundToInt().coerceIn(0, lastIndex)
                                scope.launch {
                                    // Snapping the animation to the drag position before clearing
                                    // isDragging keeps animProgress continuous when its source
                                    // switches, so the pill does not jump.
                                    pillAnim.snapTo(settled)
                                    isDragging.value = false
                                    // If the parent passes the new index back, the index effects
                                    // rerun and, with isDragging now false, act on it.
                                    onSelectState(target)
                                    ensureVisible(
                                        fits = packedInsideViewport,
                                        widthsPx = widthsPx,
                                        lastIndex = lastIndex,
                                        leftsPx = leftsPx,
                                        scrollState = scrollState,
                                        scope = scope,
                                        viewportWidthPx = viewportWidthPx,
                                        targetIndex = target
                                    )
                                    // The pill animates onto the rounded target from wherever the
                                    // finger left it.
                                    pillAnim.animateTo(
                                        targetValue = target.toFloat(),
                                        animationSpec = tween(
                                            durationMillis = motion.normalMs,
                                            easing = motion.easeInOut
                                        )
                                    )
                                }
                            }
                        }
                ) {
                    // Brand-colored pill background.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .clip(CircleShape)
                            .background(colors.brand)
                    )
                    // Brand-colored labels shifted back so they line up with the row underneath.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .clip(CircleShape)
                    ) {
                        // Second copy of the labels in the on-brand color, clipped to the pill and
                        // shifted left by the pill's own offset, so each label sits over its twin
                        // in the base row and the part under the pill appears recolored. It gets
                        // no callbacks, so it neither reports bounds nor takes input.
                        SegmentLabelsRow(
                            options = options,
                            textColor = colors.onBrand,
                            textStyle = labelStyle,
                            highlightIndex = nearestSegment,
                            spaceBetween = packedInsideViewport,
                            modifier = Modifier
                                .wrapContentWidth(
                                    align = Alignment.Start,
                                    unbounded = true
                                )
                                .then(
                                    if (contentClipWidth != null) {
                                        // requiredWidth lets this row be wider than the pill, and
                                        // matching the base row's width keeps SpaceBetween placing
                                        // the labels identically.
                                        Modifier.requiredWidth(contentClipWidth)
                                    } else {
                                        // Before all widths are measured, the row keeps its
                                        // unbounded content width.
                                        Modifier
                                    }
                                )
                                .offset { IntOffset(-pillLeftInt, 0) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Lays out one padded box per option; the caller picks the row's role through the callbacks it
 * passes: bounds reporting, per-label clicks or whole-row taps.
 */
@Composable
private fun SegmentLabelsRow(
    options: List<String>,
    textColor: Color,
    textStyle: TextStyle,
    highlightIndex: Int,
    spaceBetween: Boolean,
    modifier: Modifier = Modifier,
    onClick: ((Int) -> Unit)? = null,
    onTrackTap: ((Float) -> Unit)? = null,
    onSegmentLaidOut: ((Int, Float, Float) -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxHeight()
            .then(
                when {
                    // Spread mode fills the width, and SpaceBetween puts the first label at the
                    // left edge, the last at the right edge and equal gaps between.
                    spaceBetween -> Modifier.fillMaxWidth()
                    else -> Modifier
                }
            )
            .then(
                if (onTrackTap != null) {
                    // Whole-row tap detection used in spread mode; it passes the x of the initial
                    // down, in row coordinates.
                    Modifier.pointerInput(options.size) {
                        awaitEachGesture {
                            val down = awaitFirstDown()
                            // waitForUpOrCancellation returns null when the gesture is cancelled
                            // or consumed elsewhere, so only completed taps select.
                            if (waitForUpOrCancellation() != null) {
                                onTrackTap(down.position.x)
                            }
                        }
                    }
                } else {
                    Modifier
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (spaceBetween) Arrangement.SpaceBetween else Arrangement.Start
    ) {
        options.forEachIndexed { i, text ->
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .then(
                        if (onSegmentLaidOut != null) {
                            // Reports each segment's position in the row and its laid-out width
                            // after every placement, keeping leftsPx and widthsPx current when
                            // labels move or resize.
                            Modifier.onGloballyPositioned { coords ->
                                onSegmentLaidOut(
                                    i,
                                    coords.positionInParent().x,
                                    coords.size.width.toFloat()
                                )
                            }
                        } else Modifier
                    )
                    .then(
                        if (onClick != null) {
                            // One interaction source per label, remembered in that label's
                            // composition slot.
                            val interactionSource = remember { MutableInteractionSource() }
                            // No ripple indication; the Tab role and the selected flag below
                            // describe the segment to accessibility services.
                            Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                role = Role.Tab,
                                onClick = { onClick(i) }
                            )
                        } else Modifier
                    )
                    .semantics(mergeDescendants = false) {
                        // Selected follows the pill's nearest segment, so during a drag or
                        // animation it reflects where the pill is, not only selectedIndex.
                        selected = i == highlightIndex
                    }
                    .padding(horizontal = SegmentItemHorizontalPad),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = text,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1,
                    style = textStyle
                )
            }
        }
    }
}

/**
 * Interpolates the pill's left edge linearly between the two segments around progress. With lefts
 * 0, 80 and 200, progress 1.25 gives lo 1, hi 2 and f 0.25, so 80 + 0.25 * 120 = 110.
 */
internal fun pillLeft(lastIndex: Int, leftsPx: SnapshotStateList<Float>, progress: Float): Float {
    // Clamping keeps out-of-range progress on the first or last segment.
    val p = progress.coerceIn(0f, lastIndex.toFloat())
    val lo = p.toInt().coerceIn(0, lastIndex)
    // At the last segment hi equals lo, so progress 2 with lastIndex 2 returns that segment's left
    // edge exactly.
    val hi = (lo + 1).coerceAtMost(lastIndex)
    val f = (p - lo).coerceIn(0f, 1f)
    // Entries missing from the list read as 0.
    return lerp(leftsPx.getOrElse(lo) { 0f }, leftsPx.getOrElse(hi) { 0f }, f)
}

/**
 * Same interpolation as pillLeft applied to widths, so the pill stretches or shrinks between
 * segments: widths 80, 120 and 90 at progress 1.25 give 120 + 0.25 * (90 - 120) = 112.5.
 */
private fun pillWidthAt(
    lastIndex: Int,
    widthsPx: SnapshotStateList<Float>,
    progress: Float
): Float {
    val p = progress.coerceIn(0f, lastIndex.toFloat())
    val lo = p.toInt().coerceIn(0, lastIndex)
    val hi = (lo + 1).coerceAtMost(lastIndex)
    val f = (p - lo).coerceIn(0f, 1f)
    return lerp(widthsPx.getOrElse(lo) { 0f }, widthsPx.getOrElse(hi) { 0f }, f)
}

/**
 * Maps an x in row coordinates to the first measured segment whose right edge lies beyond it. With
 * lefts 0, 110 and 230 and widths 100, 100 and 80, x = 105 falls in the gap and gives segment 1.
 */
private fun indexAtContentX(
    widthsPx: SnapshotStateList<Float>,
    index: Int,
    lastIndex: Int,
    leftsPx: SnapshotStateList<Float>,
    contentX: Float
): Int {
    // With no measurements there is nothing to hit-test, so the current selection is kept.
    if (widthsPx.all { it <= 0f }) return index
    for (i in widthsPx.indices) {
        val w = widthsPx[i]
        // Unmeasured segments are skipped.
        if (w <= 0f) continue
        val l = leftsPx.getOrElse(i) { 0f }
        if (contentX < l + w) return i
    }
    // An x at or beyond the last right edge selects the last segment.
    return lastIndex
}

/**
 * Turns a pill left edge back into fractional progress by finding the span between consecutive
 * left edges that contains it.
 */
internal fun progressForPillLeft(lastIndex: Int, leftsPx: SnapshotStateList<Float>, left: Float): Float {
    // With a single option, progress is always 0.
    if (lastIndex == 0) return 0f
    // Clamping to the first and last left edges keeps a pill dragged past either end on that
    // segment.
    val boundedLeft = left.coerceIn(leftsPx.getOrElse(0) { 0f }, leftsPx.getOrElse(lastIndex) { 0f })
    for (segment in 0 until lastIndex) {
        val start = leftsPx.getOrElse(segment) { 0f }
        // Between one segment's left edge and the next, progress moves from segment to segment +
        // 1.
        val end = leftsPx.getOrElse(segment + 1) { start }
        // The final span also takes any left edge beyond its end.
        if (boundedLeft <= end || segment == lastIndex - 1) {
            // The floor avoids division by zero when two left edges coincide, as they do while
            // unmeasured.
            val width = (end - start).coerceAtLeast(0.01f)
            return segment + ((boundedLeft - start) / width).coerceIn(0f, 1f)
        }
    }
    return lastIndex.toFloat()
}

/**
 * Scrolls by the least amount that shows a whole segment, animated in the passed scope. It can
 * therefore be called from click handlers and effects alike, and it runs independently of the
 * caller's coroutine.
 */
internal fun ensureVisible(
    fits: Boolean,
    widthsPx: SnapshotStateList<Float>,
    lastIndex: Int,
    leftsPx: SnapshotStateList<Float>,
    scrollState: ScrollState,
    scope: CoroutineScope,
    viewportWidthPx: MutableFloatState,
    targetIndex: Int
) {
    // Nothing to do when the labels fit or the viewport width is unknown.
    if (fits || viewportWidthPx.floatValue <= 0f) return
    // Partial measurements would give wrong bounds, so nothing happens until every width is known.
    if (!widthsPx.all { it > 0f }) return
    val i = targetIndex.coerceIn(0, lastIndex)
    val left = leftsPx.getOrElse(i) { 0f }
    val right = left + widthsPx.getOrElse(i) { 0f }
    // The visible window runs from scroll to scroll plus the viewport width, in the same
    // coordinates as leftsPx. These values are read before launch, so the decision uses the bounds
    // at call time.
    val scroll = scrollState.value.toFloat()
    val scrollEnd = scroll + viewportWidthPx.floatValue
    scope.launch {
        when {
            // A segment cut off on the left has its left edge aligned with the window start.
            left < scroll -> scrollState.animateScrollTo(left.roundToInt().coerceAtLeast(0))
            // Cut off on the right: its right edge is aligned with the window end. Example: with
            // viewport 300 and scroll 0, a segment at 350 with width 100 ends at 450, so the row
            // scrolls to 150.
            right > scrollEnd -> scrollState.animateScrollTo(
                (right - viewportWidthPx.floatValue).roundToInt().coerceAtLeast(0)
            )
        }
    }
}

/**
 * Drag-time counterpart of ensureVisible. It follows the interpolated pill bounds and scrolls
 * immediately with dispatchRawDelta instead of animating, so it can run on every pointer move.
 */
internal fun keepPillInViewport(
    fits: Boolean,
    scrollState: ScrollState,
    viewportWidthPx: MutableFloatState,
    lastIndex: Int,
    leftsPx: SnapshotStateList<Float>,
    widthsPx: SnapshotStateList<Float>,
    progress: Float
) {
    if (fits || viewportWidthPx.floatValue <= 0f) return
    val left = pillLeft(lastIndex, leftsPx, progress)
    val right = left + pillWidthAt(lastIndex, widthsPx, progress)
    val scroll = scrollState.value.toFloat()
    val scrollEnd = scroll + viewportWidthPx.floatValue
    when {
        // Example: scroll 100 and pill left 80 give a delta of -20, moving the window to start at
        // 80.
        left < scroll -> scrollState.dispatchRawDelta(left - scroll)
        right > scrollEnd -> scrollState.dispatchRawDelta(right - scrollEnd)
    }
}

/**
 * Stores one segment's bounds from the layout callback, ignoring indexes beyond the lists and
 * writing only values that changed.
 */
private fun updateSegmentBounds(
    leftsPx: SnapshotStateList<Float>,
    widthsPx: SnapshotStateList<Float>,
    i: Int,
    left: Float,
    width: Float
) {
    if (i < leftsPx.size && leftsPx[i] != left) leftsPx[i] = left
    if (i < widthsPx.size && widthsPx[i] != width) widthsPx[i] = width
}

/**
 * Selection path shared by clicks and track taps: clamp, tick, report, then scroll the chosen
 * segment into view.
 */
private fun selectIndex(
    i: Int,
    lastIndex: Int,
    haptic: HapticFeedback,
    lastTickIndex: MutableIntState,
    onSelect: (Int) -> Unit,
    fits: Boolean,
    widthsPx: SnapshotStateList<Float>,
    leftsPx: SnapshotStateList<Float>,
    scrollState: ScrollState,
    scope: CoroutineScope,
    viewportWidthPx: MutableFloatState
) {
    val target = i.coerceIn(0, lastIndex)
    // No tick when choosing the segment already ticked or selected.
    if (target != lastTickIndex.intValue) {
        lastTickIndex.intValue = target
        haptic.performHapticFeedback(HapticFeedbackType.SegmentTick)
    }
    onSelect(target)
    // In spread mode fits is true, so this returns without scrolling.
    ensureVisible(
        fits = fits,
        widthsPx = widthsPx,
        lastIndex = lastIndex,
        leftsPx = leftsPx,
        scrollState = scrollState,
        scope = scope,
        viewportWidthPx = viewportWidthPx,
        targetIndex = target
    )
}
