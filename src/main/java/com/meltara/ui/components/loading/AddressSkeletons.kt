/*
 * Composable loading placeholders shaped like an address row and an address card, built from
 * SkeletonCircle and SkeletonLine shapes spaced with the theme's spacing tokens. Neither takes
 * data; a caller passes only a modifier, which goes on the outer Row or BaseCard.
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

/**
 * A pre-built row skeleton — circle + two lines.
 */
@Composable
fun AddressRowSkeleton(modifier: Modifier = Modifier) {
    // fillMaxWidth is chained after the caller's modifier, so the row spans its parent's width
    // whatever the caller passes.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SkeletonCircle(size = 20.dp)
        // Weight 1f gives this column all the width left after the 20 dp circle and the sm gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
        ) {
            SkeletonLine(widthFraction = 0.7f, height = 14.dp)
            SkeletonLine(widthFraction = 0.45f, height = 11.dp)
        }
    }
}

/** A pre-built card skeleton. */
@Composable
fun AddressCardSkeleton(modifier: Modifier = Modifier) {
    BaseCard(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
        ) {
            // Three lines of shrinking height (14, 11 and 10 dp) stand in for lines of text in a
            // filled card.
            SkeletonLine(widthFraction = 0.6f, height = 14.dp)
            SkeletonLine(widthFraction = 0.9f, height = 11.dp)
            SkeletonLine(widthFraction = 0.4f, height = 10.dp)
        }
    }
}
