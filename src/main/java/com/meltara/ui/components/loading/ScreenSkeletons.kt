/*
 * Draws placeholder layouts for three screens from shared skeleton pieces, sized by AspanSizes and
 * spaced with AspanTheme tokens. Only the earnings skeleton scrolls; the other two are fixed
 * columns with nothing to hold.
 */
package com.meltara.ui.components.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltara.ui.theme.AspanTheme

/**
 * Skeleton shown while loading the earnings screen.
 */
@Composable
fun EarningsScreenSkeleton(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues()
) {
    // Scroll state and content padding come from the caller, so one list state can be shared with
    // the loaded screen and keep its scroll position.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md)
    ) {
        item {
            ShimmerBox(width = 160.dp, height = AspanSizes.IconSizeXL, shape = RoundedCornerShape(AspanTheme.radius.sm))
        }
        item {
            TextSkeleton(width = 220.dp, height = AspanSizes.IconSizeLG)
        }
        // Three full-width text rows of the largest icon height, spaced by the md token like the
        // two rows above.
        items(3) {
            TextSkeleton(modifier = Modifier.fillMaxWidth(), height = AspanSizes.IconSizeXXL)
        }
    }
}

/**
 * Skeleton for the review screen.
 */
@Composable
fun ReviewScreenSkeleton(
    modifier: Modifier = Modifier,
    showSubmit: Boolean = true
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.lg)
    ) {
        // Three review blocks; with the default showSubmit the column holds four children and
        // three lg gaps.
        repeat(3) {
            ReviewBlockSkeleton()
        }
        if (showSubmit) {
            PrimaryButtonSkeleton()
        }
    }
}

/**
 * Skeleton for editing an address.
 */
@Composable
fun AddressEditFormSkeleton(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.lg)
    ) {
        // Six field placeholders plus the button make seven children with six lg gaps between
        // them.
        repeat(6) {
            FormFieldSkeleton()
        }
        PrimaryButtonSkeleton()
    }
}
