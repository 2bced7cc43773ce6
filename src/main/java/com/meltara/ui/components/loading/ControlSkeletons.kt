package com.meltara.ui.components.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltara.ui.theme.AspanTheme

/**
 * A selectable-row placeholder: a label line on the left and a
 * selection indicator circle on the right.
 */
@Composable
fun SelectableRowSkeleton(modifier: Modifier = Modifier) {
    // Only vertical padding is applied, and SpaceBetween pins the circle to the trailing edge of
    // the full-width row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = AspanTheme.spacing.sm),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SkeletonLine(widthFraction = 0.55f, height = 16.dp)
        SkeletonCircle(size = 22.dp)
    }
}

/**
 * A segmented-control placeholder: four equal-weight, fully rounded
 * boxes at 44dp height, separated by the theme's small spacing.
 */
@Composable
fun SegmentedControlSkeleton(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        verticalAlignment = Alignment.Top,
    ) {
        repeat(4) {
            // RoundedCornerShape(50) takes a percent, so each corner is half the box's smaller
            // side and the 44dp boxes get pill ends. weight(1f) gives each box an equal share of
            // the width left after the three gaps.
            SkeletonBox(
                modifier = Modifier
                    .weight(1f)
                    .height(44.dp),
                shape = androidx.compose.foundation.shape.RoundedCornerShape(50),
            )
        }
    }
}

/**
 * A map-tile placeholder: a full-width rounded rectangle, 220dp tall
 * by default, using the theme's medium corner radius.
 */
@Composable
fun MapPlaceholderSkeleton(modifier: Modifier = Modifier, height: Dp = 220.dp) {
    SkeletonBox(
        modifier = modifier
            .fillMaxWidth()
            .height(height),
        shape = RoundedCornerShape(AspanTheme.radius.md),
    )
}
