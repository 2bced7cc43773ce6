/*
 * Composable loading placeholders for forms, review blocks, buttons, service tiles, the home
 * screen and order lists, built from SkeletonLine, SkeletonBox, TextSkeleton and BaseCard with
 * sizes and shapes from AspanTheme. Larger skeletons reuse smaller ones: HomeScreenSkeleton stacks
 * BalanceCardSkeleton and ServiceTileSkeleton, and OrderListSkeleton repeats OrderCardSkeleton.
 * Each function applies the caller's modifier only to its outermost container, and none keeps
 * state.
 */
package com.meltara.ui.components.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltara.ui.components.card.BaseCard
import com.meltara.ui.theme.AspanTheme

/**
 * Skeleton for form field (label + input)
 */
@Composable
fun FormFieldSkeleton(
    modifier: Modifier = Modifier
) {
    // A short 12.dp label line at 30% width sits above a full-width 56.dp input box, separated by
    // the xs spacing.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs)
    ) {
        // Label skeleton
        SkeletonLine(widthFraction = 0.3f, height = 12.dp)

        // Input skeleton
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(AspanTheme.radius.md)
        )
    }
}

/**
 * Skeleton for review block
 */
@Composable
fun ReviewBlockSkeleton(
    modifier: Modifier = Modifier
) {
    BaseCard(
        modifier = modifier
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm)
        ) {
            // A 16.dp heading at 40% width, then two 12.dp body lines at full and 80% width.
            SkeletonLine(widthFraction = 0.4f, height = 16.dp)
            SkeletonLine(widthFraction = 1f, height = 12.dp)
            SkeletonLine(widthFraction = 0.8f, height = 12.dp)
        }
    }
}

/**
 * Skeleton for button
 */
@Composable
fun PrimaryButtonSkeleton(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes before fillMaxWidth and height, so a size the caller sets there
    // takes precedence over the 48.dp default.
    SkeletonBox(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        shape = RoundedCornerShape(AspanTheme.radius.md)
    )
}

/**
 * Skeleton for list item (service card)
 */
@Composable
fun ServiceTileSkeleton(
    modifier: Modifier = Modifier
) {
    // Overrides the card's padding with md horizontally and sm vertically, giving the tile a
    // tighter vertical fit.
    BaseCard(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = AspanTheme.spacing.md,
            vertical = AspanTheme.spacing.sm
        )
    ) {
        // The row holds an icon box, a text column and a fixed 80 by 32 dp button box; weight(1f)
        // gives the text column whatever width the other two leave, so its 0.6 and 0.4 line
        // fractions scale with that remainder.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md)
        ) {
            // Icon skeleton
            SkeletonBox(
                modifier = Modifier.padding(all = 2.dp),
                shape = RoundedCornerShape(AspanTheme.radius.sm)
            )
            
            // Text skeleton
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xxs)
            ) {
                // The 16.dp title line is wider than the 12.dp subtitle line.
                SkeletonLine(widthFraction = 0.6f, height = 16.dp)
                SkeletonLine(widthFraction = 0.4f, height = 12.dp)
            }
            
            // Button skeleton
            SkeletonBox(
                modifier = Modifier
                    .width(80.dp)
                    .height(32.dp),
                shape = RoundedCornerShape(AspanTheme.radius.sm)
            )
        }
    }
}

/**
 * Skeleton for entire home screen
 */
@Composable
fun HomeScreenSkeleton(
    modifier: Modifier = Modifier
) {
    // The list has exactly two items: the balance card, then the whole services section.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm)
    ) {
        // Balance card skeleton
        item {
            BalanceCardSkeleton()
        }
        
        // Services section
        item {
            Column(
                modifier = Modifier.padding(all = AspanTheme.spacing.md),
                verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm)
            ) {
                TextSkeleton(widthFraction = 0.4f, height = 20.dp)
                
                // All five tiles sit inside a single lazy item, so they are composed together
                // rather than one at a time while scrolling.
                repeat(5) {
                    ServiceTileSkeleton()
                }
            }
        }
    }
}

/**
 * Skeleton for order list
 */
@Composable
fun OrderListSkeleton(
    modifier: Modifier = Modifier,
    itemCount: Int = 3,
    includeFilters: Boolean = false
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md)
    ) {
        // When includeFilters is true the list gains one extra leading item, so the default of
        // three cards yields four items.
        if (includeFilters) {
            item {
                // Filter chips skeleton
                Row(
                    modifier = Modifier.padding(horizontal = AspanTheme.spacing.md),
                    horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm)
                ) {
                    // Four pill-shaped 80 by 32 dp chips in a row that does not scroll.
                    repeat(4) {
                        SkeletonBox(
                            modifier = Modifier
                                .width(80.dp)
                                .height(32.dp),
                            shape = RoundedCornerShape(AspanTheme.radius.round)
                        )
                    }
                }
            }
        }
        
        // One OrderCardSkeleton per index; an itemCount of 0 leaves only the optional filter row.
        items(itemCount) {
            OrderCardSkeleton()
        }
    }
}
