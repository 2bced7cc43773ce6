/*
 * Composable loading placeholders: a column of order-card skeletons and a centered avatar-and-text
 * header skeleton, both filling the available width and spacing their children with theme spacing.
 */
package com.meltara.ui.components.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltara.ui.theme.AspanTheme

/**
 * Vertical stack of order-card placeholders.
 */
@Composable
fun MyOrdersSectionSkeleton(
    cardCount: Int = 2,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
    ) {
        // With cardCount zero or negative, repeat runs no times and the column stays empty; with
        // 2, spacedBy puts a single md gap between the two cards.
        repeat(cardCount) { OrderCardSkeleton() }
    }
}

/**
 * Placeholder for a profile header: an avatar circle above three text lines.
 */
@Composable
fun ProfileHeaderSkeleton(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = AspanTheme.spacing.sm),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
    ) {
        SkeletonCircle(size = 112.dp)
        // Widths are fractions of the column width, so in a 400dp-wide column this line is 180dp
        // wide.
        SkeletonLine(widthFraction = 0.45f, height = 20.dp)
        SkeletonLine(widthFraction = 0.35f, height = 18.dp)
        SkeletonLine(widthFraction = 0.4f, height = 14.dp)
    }
}
