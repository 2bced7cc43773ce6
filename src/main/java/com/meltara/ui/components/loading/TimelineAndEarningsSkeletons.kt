/*
 * Builds fixed-size placeholder layouts for an order timeline and for an earnings summary and
 * entry, using skeleton lines and circles. Each function applies the caller's modifier to its
 * outer container and holds no state.
 */
package com.meltara.ui.components.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.theme.AspanTheme

@Composable
fun OrderTimelineSkeleton(modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md)) {
        // Draws four rows. Only the first row (index 0) gets a larger 12dp dot and a wider, taller
        // line (0.55, 14dp); the other three use 10dp, 0.4 and 12dp.
        repeat(4) { index ->
            Row(horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm), verticalAlignment = Alignment.CenterVertically) {
                SkeletonCircle(size = if (index == 0) 12.dp else 10.dp)
                SkeletonLine(widthFraction = if (index == 0) 0.55f else 0.4f, height = if (index == 0) 14.dp else 12.dp)
            }
        }
    }
}

@Composable
fun EarningsSummarySkeleton(modifier: Modifier = Modifier) {
    BaseCard(modifier = modifier) {
        Column(verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm)) {
            SkeletonLine(widthFraction = 0.45f, height = 14.dp)
            // At 20dp this middle line is the tallest, sitting between a 14dp line and a 12dp
            // line.
            SkeletonLine(widthFraction = 0.65f, height = 20.dp)
            SkeletonLine(widthFraction = 0.55f, height = 12.dp)
        }
    }
}

@Composable
fun EarningsEntrySkeleton(modifier: Modifier = Modifier) {
    BaseCard(modifier = modifier) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md)) {
            SkeletonCircle(size = 44.dp)
            // The 1f weight gives this column the row width left over after the 44dp circle and
            // the trailing line, which pushes that line to the row's end.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm)) {
                SkeletonLine(widthFraction = 0.5f)
                SkeletonLine(widthFraction = 0.35f, height = 12.dp)
            }
            SkeletonLine(widthFraction = 0.2f, height = 14.dp)
        }
    }
}
