/*
 * Draws loading placeholders: every shape goes through SkeletonBox, which clips a box to a rounded
 * shape and applies shimmerEffect, while SkeletonLine and SkeletonCircle only set its size and
 * corner radius. The two card skeletons place these pieces inside BaseCard with fixed heights and
 * width fractions, so their outline stands in for order content until it loads.
 */
package com.meltara.ui.components.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.theme.AspanTheme

@Composable
fun SkeletonBox(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(AspanTheme.radius.md)
) {
    // The caller's modifier comes first, so its size and padding set the area, and clipping before
    // shimmerEffect keeps anything that modifier draws inside the rounded shape.
    Box(modifier = modifier.clip(shape).shimmerEffect())
}

@Composable
fun SkeletonLine(
    modifier: Modifier = Modifier,
    widthFraction: Float = 1f,
    height: Dp = 14.dp
) {
    // widthFraction takes a share of the incoming maximum width, so 0.6f in a 300dp card gives
    // 180dp. The caller's modifier is applied first, so any horizontal padding in it shrinks that
    // width.
    SkeletonBox(
        modifier = modifier.fillMaxWidth(widthFraction).height(height),
        shape = RoundedCornerShape(AspanTheme.radius.sm)
    )
}

@Composable
fun SkeletonCircle(size: Dp, modifier: Modifier = Modifier) {
    // 50 percent corners make the box a circle
    SkeletonBox(modifier = modifier.size(size), shape = RoundedCornerShape(50))
}

/**
 * Card-shaped skeleton shown in place of an order card while loading.
 */
@Composable
fun OrderCardSkeleton(modifier: Modifier = Modifier) {
    BaseCard(modifier = modifier) {
        SkeletonBox(
            modifier = Modifier.fillMaxWidth().height(19.dp),
            shape = RoundedCornerShape(AspanTheme.radius.md)
        )
        SkeletonLine(modifier = Modifier.padding(top = 4.dp), widthFraction = 0.6f, height = 13.dp)
        SkeletonLine(modifier = Modifier.padding(top = 8.dp), widthFraction = 0.8f, height = 13.dp)
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A Row measures each unweighted child against the width still left. In a 300dp row
            // this line is 105dp, and the next gets 25 percent of the remaining 195dp, about 49dp.
            SkeletonLine(widthFraction = 0.35f, height = 13.dp)
            SkeletonLine(widthFraction = 0.25f, height = 18.dp)
        }
        // Padding comes after height, so the 48dp includes the 4dp top gap and the shimmering box
        // is 44dp tall.
        SkeletonBox(
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(top = 4.dp),
            shape = RoundedCornerShape(AspanTheme.radius.md)
        )
    }
}

/** Skeleton shown in place of a driver order card (header + 2 addresses + price). */
@Composable
fun DriverOrderCardSkeleton(modifier: Modifier = Modifier) {
    BaseCard(modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SkeletonLine(widthFraction = 0.35f, height = 16.dp)
            // The fixed 72 by 24dp size does not depend on the row's width.
            SkeletonBox(
                modifier = Modifier.size(width = 72.dp, height = 24.dp),
                shape = RoundedCornerShape(AspanTheme.radius.round)
            )
        }
        SkeletonLine(modifier = Modifier.padding(top = 4.dp), widthFraction = 0.95f, height = 14.dp)
        SkeletonLine(widthFraction = 0.7f, height = 14.dp)
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SkeletonLine(widthFraction = 0.4f, height = 14.dp)
            SkeletonLine(widthFraction = 0.25f, height = 18.dp)
        }
    }
}
