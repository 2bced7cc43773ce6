/*
 * Draws a loading placeholder for a detail meta row as a full-width row holding two fixed-width
 * columns of SkeletonLine bars, each column stacking an 11.dp-high bar above a 16.dp-high bar.
 */
package com.meltara.ui.components.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltara.ui.theme.AspanTheme

// Detail meta row placeholder: two columns of skeleton lines inside a space-between row.
@Composable
fun DetailMetaRowSkeleton(modifier: Modifier = Modifier) {
    // SpaceBetween puts the first column at the start edge and the second at the end edge, and
    // Alignment.Top lines up their tops.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
            horizontalAlignment = Alignment.Start,
        ) {
            // The left column's bars are 72.dp and 96.dp wide.
            SkeletonLine(widthFraction = 1f, height = 11.dp, modifier = Modifier.width(72.dp))
            SkeletonLine(widthFraction = 1f, height = 16.dp, modifier = Modifier.width(96.dp))
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
            horizontalAlignment = Alignment.Start,
        ) {
            // The right column repeats the same heights but with narrower 56.dp and 80.dp widths.
            SkeletonLine(widthFraction = 1f, height = 11.dp, modifier = Modifier.width(56.dp))
            SkeletonLine(widthFraction = 1f, height = 16.dp, modifier = Modifier.width(80.dp))
        }
    }
}
