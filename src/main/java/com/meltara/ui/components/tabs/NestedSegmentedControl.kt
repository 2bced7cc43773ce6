/*
 * Draws a pill-shaped, two-level segmented control: one primary tab and one tab that opens into a
 * row of nested options. NestedSegmentedControl holds no selection of its own; it turns the
 * caller's selection into two animated progress values. Those values set the segment widths, the
 * sliding indicators and the text fades drawn by PrimarySegment and NestedSegment. Taps go back to
 * the caller through onSelectionChange only, so the control moves only after the caller passes in
 * the new selection. The bounds of whichever indicator is active are reported through
 * onActiveIndicatorBoundsChange.
 */
package com.meltara.ui.components.tabs

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.meltara.ui.theme.AspanTheme

@Composable
fun NestedSegmentedControl(
    primaryLabel: String,
    nestedGroupLabel: String,
    nestedOptions: List<String>,
    selection: NestedSegmentSelection,
    onSelectionChange: (NestedSegmentSelection) -> Unit,
    modifier: Modifier = Modifier,
    onActiveIndicatorBoundsChange: (Rect) -> Unit = {}
) {
    // Fewer than two nested options throws IllegalArgumentException during composition, so callers
    // must check the list before passing it in.
    require(nestedOptions.size >= 2) { "nestedOptions must contain at least 2 items" }

    val colors = AspanTheme.colors
    val motion = AspanTheme.motion
    val trackHeight = 52.dp
    val trackPadding = 4.dp
    // One tween spec is shared by both float animations, so the outer expansion and the inner
    // slide run over the same duration and easing.
    val animationSpec = tween<Float>(
        durationMillis = motion.normalMs,
        easing = motion.easeInOut
    )

    // Remembers the last nested option so selecting the group again restores it
    var lastNestedIndex by remember { mutableIntStateOf(0) }
    val nestedSelected = selection is NestedSegmentSelection.Nested

    // This runs after composition, so lastNestedIndex lags the selection by a frame. The index is
    // clamped to the option range before it is stored.
    LaunchedEffect(selection) {
        val nested = selection as? NestedSegmentSelection.Nested
        if (nested != null) {
            lastNestedIndex = nested.index.coerceIn(0, nestedOptions.lastIndex)
        }
    }

    // When the primary tab is selected, the nested row still shows the last nested choice.
    // Out-of-range indices are clamped, so with 3 options an index of 5 becomes 2 and an index of
    // -1 becomes 0.
    val activeNestedIndex = when (selection) {
        is NestedSegmentSelection.Nested -> selection.index.coerceIn(0, nestedOptions.lastIndex)
        NestedSegmentSelection.Primary -> lastNestedIndex
    }
    val outerProgress by animateFloatAsState(
        targetValue = if (nestedSelected) 1f else 0f,
        animationSpec = animationSpec,
        label = "outerProgress"
    )
    // The selected index is animated as a float, so a jump from option 0 to option 2 slides the
    // inner indicator through slot 1 instead of snapping.
    val innerProgress by animateFloatAsState(
        targetValue = activeNestedIndex.toFloat(),
        animationSpec = animationSpec,
        label = "innerProgress"
    )

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .height(trackHeight)
            .shadow(elevation = AspanTheme.elevation.card, shape = CircleShape)
            .clip(CircleShape)
            .background(colors.surface)
            .border(1.dp, colors.border, CircleShape)
            .padding(trackPadding)
    ) {
        // maxWidth here is measured after the 4 dp track padding, so all the widths below share
        // the padded inner width.
        val trackWidth = maxWidth
        // For a 300 dp track, outerProgress 0 gives a primary width of 150 dp and a nested width
        // of 150 dp. Progress 1 gives 102 dp and 198 dp. With 3 options each inner slot is then 66
        // dp.
        val primaryWidth = trackWidth * (0.50f - (outerProgress * 0.16f))
        val nestedWidth = trackWidth - primaryWidth
        val innerSegmentWidth = nestedWidth / nestedOptions.size
        // The offset and width keep the outer indicator exactly over the selected region. At
        // progress 0 it sits at 0 and is 150 dp wide, covering the primary tab. At progress 1 it
        // sits at 102 dp and is 198 dp wide, covering the nested group.
        val indicatorOffset = trackWidth * 0.34f * outerProgress
        val indicatorWidth = trackWidth * (0.50f + (outerProgress * 0.16f))
        val nestedIndicatorOffset = innerSegmentWidth * innerProgress

        // The outer indicator is drawn first, so the inner indicator and the labels in the Row
        // paint on top of it.
        Box(
            modifier = Modifier
                .offset(x = indicatorOffset)
                .width(indicatorWidth)
                .fillMaxHeight()
                .clip(CircleShape)
                .background(colors.primaryText)
                .onGloballyPositioned { coordinates ->
                    if (!nestedSelected) {
                        // The outer indicator reports its bounds only while the primary tab is
                        // selected. While nested is selected, the inner indicator reports instead.
                        onActiveIndicatorBoundsChange(coordinates.boundsInRoot())
                    }
                }
        )

        // Inner indicator highlighting the active nested option, shown once the group expands
        if (outerProgress > 0.01f) {
            // The inner box is placed from the nested region's start plus the animated slot
            // offset. In the 300 dp example, option 2 puts it at 102 + 2 × 66 = 234 dp. Its alpha
            // and border tint follow outerProgress, so it fades in with the expansion.
            Box(
                modifier = Modifier
                    .offset(x = primaryWidth + nestedIndicatorOffset)
                    .width(innerSegmentWidth)
                    .fillMaxHeight()
                    .padding(3.dp)
                    .alpha(outerProgress)
                    .clip(CircleShape)
                    .background(colors.surface)
                    .border(1.dp, colors.primaryText.copy(alpha = outerProgress * 0.12f), CircleShape)
                    .onGloballyPositioned { coordinates ->
                        if (nestedSelected) {
                            onActiveIndicatorBoundsChange(coordinates.boundsInRoot())
                        }
                    }
            )
        }

        // The Row uses the same primaryWidth and nestedWidth as the indicators, so the labels and
        // tap areas line up with the indicator at every animation frame.
        Row(Modifier.fillMaxSize()) {
            PrimarySegment(
                label = primaryLabel,
                outerProgress = outerProgress,
                onClick = { onSelectionChange(NestedSegmentSelection.Primary) },
                modifier = Modifier
                    .width(primaryWidth)
                    .fillMaxHeight()
            )
            // A tap on the collapsed group selects lastNestedIndex, so the user returns to the
            // option they last used, or option 0 if none has been chosen.
            NestedSegment(
                groupLabel = nestedGroupLabel,
                options = nestedOptions,
                outerProgress = outerProgress,
                activeIndex = activeNestedIndex,
                nestedSelected = nestedSelected,
                onSelectGroup = { onSelectionChange(NestedSegmentSelection.Nested(lastNestedIndex)) },
                onSelectOption = { onSelectionChange(NestedSegmentSelection.Nested(it)) },
                modifier = Modifier
                    .width(nestedWidth)
                    .fillMaxHeight()
            )
        }
    }
}

/**
 * The primary label is drawn without a ripple or press indication. Its color is interpolated from
 * the surface color at progress 0 to the secondary text color at progress 1. When the tab is
 * selected, this gives surface-colored text on the primaryText-colored indicator.
 */
@Composable
private fun PrimarySegment(
    label: String,
    outerProgress: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = AspanTheme.colors
    val textColor = lerp(colors.surface, colors.secondaryText, outerProgress)
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            role = Role.Tab,
            onClick = onClick
        ),
        contentAlignment = Alignment.Center
    ) {
        val style = AspanTheme.typography.bodySmall.copy(
            fontWeight = FontWeight.Medium
        )
        Text(
            text = label,
            color = textColor,
            style = style,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The nested area cross-fades between two layers: a collapsed layer showing the group label with
 * all options joined by " · ", and an expanded row showing each option. A third, invisible layer
 * holds the tap targets.
 */
@Composable
private fun NestedSegment(
    groupLabel: String,
    options: List<String>,
    outerProgress: Float,
    activeIndex: Int,
    nestedSelected: Boolean,
    onSelectGroup: () -> Unit,
    onSelectOption: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = AspanTheme.colors
    // The two opacities always add up to 1. At outerProgress 0.25, for example, the summary layer
    // is at 0.75 alpha and the option row is at 0.25.
    val collapsedOpacity = 1f - outerProgress
    val expandedOpacity = outerProgress

    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .alpha(collapsedOpacity),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val groupStyle = AspanTheme.typography.bodySmall.copy(
                fontWeight = FontWeight.Medium
            )
            Text(
                text = groupLabel,
                color = colors.secondaryText,
                style = groupStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = options.joinToString(" · "),
                color = colors.tertiaryText,
                style = AspanTheme.typography.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        Row(
            modifier = Modifier
                .fillMaxSize()
                .alpha(expandedOpacity)
        ) {
            options.forEachIndexed { index, option ->
                val isActiveIndicatorSlot = nestedSelected && index == activeIndex
                // Each option's color animates on its own: the active option uses the primary text
                // color, the others are dimmed to the tertiary color while the group is selected,
                // and all use the secondary color while collapsed. The label includes the index so
                // each animation is distinct.
                val textColor = animateColorAsState(
                    targetValue = when {
                        isActiveIndicatorSlot -> colors.primaryText
                        nestedSelected -> colors.tertiaryText
                        else -> colors.secondaryText
                    },
                    label = "nestedOptionColor$index"
                ).value

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    val optionStyle = AspanTheme.typography.bodySmall.copy(
                        fontWeight = FontWeight.Medium
                    )
                    Text(
                        text = option,
                        color = textColor,
                        style = optionStyle,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }

        // Expanded: each option is its own tap target; collapsed: the whole segment selects the group
        if (nestedSelected) {
            // The tap targets switch on nestedSelected rather than on animation progress.
            // Per-option targets therefore become active as soon as the group is selected, even
            // while the expansion is still animating. Equal weights keep each target aligned with
            // its inner slot.
            Row(modifier = Modifier.fillMaxSize()) {
                options.forEachIndexed { index, _ ->
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                role = Role.Tab,
                                onClick = { onSelectOption(index) }
                            )
                    )
                }
            }
        } else {
            // Only one branch is composed at a time, so this remembered interaction source is
            // discarded whenever the selection flips to nested, and a new one is created when it
            // flips back.
            val interactionSource = remember { MutableInteractionSource() }
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        role = Role.Tab,
                        onClick = onSelectGroup
                    )
            )
        }
    }
}
