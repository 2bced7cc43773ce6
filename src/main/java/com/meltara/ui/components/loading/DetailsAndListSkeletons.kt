package com.meltara.ui.components.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meltara.ui.theme.AspanTheme

// Placeholder screens shown while content loads. Each one is a full-size lazy
// column of loading blocks.

/** Placeholder for the order details screen. */
@Composable
fun OrderDetailsSkeleton(modifier: Modifier = Modifier) {
    // The spacedBy gap is added only between items, not before the first or after the last.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
    ) {
        item { SkeletonBlock(heightDp = 20, widthDp = 140) } // status chips
        item { SkeletonBlock(heightDp = 20, widthDp = 180) } // waybill heading
        item {
            SkeletonBlock(heightDp = 200) // waybill card
        }
        item { SkeletonBlock(heightDp = 20, widthDp = 100) } // details heading
        item { SkeletonBlock(heightDp = 44) } // detail row
    }
}

/** Placeholder for the YOL job details screen. */
@Composable
fun YolJobDetailsSkeleton(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Unlike the other skeletons, this column takes its scroll state and content padding from the
    // caller. The defaults are a freshly remembered state and zero padding.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
    ) {
        item { SkeletonBlock(heightDp = 40) } // order/availability chips
        item { SkeletonBlock(heightDp = 96) } // timeline card
        item { SkeletonBlock(heightDp = 32) } // action button(s)
        item { SkeletonBlock(heightDp = 20, widthDp = 120) } // details heading
        item { SkeletonBlock(heightDp = 44) } // detail row
    }
}

/** Placeholder for the active order screen. */
@Composable
fun ActiveOrderSkeleton(modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
    ) {
        item { SkeletonBlock(heightDp = 20, widthDp = 160) } // status field
        item { SkeletonBlock(heightDp = 20) } // status stepper
        item { SkeletonBlock(heightDp = 160) } // map / details panel
        item { SkeletonBlock(heightDp = 32) } // proof card
        item { SkeletonBlock(heightDp = 20, widthDp = 120) } // actions heading
        item { SkeletonBlock(heightDp = 48) } // actions button
    }
}

/** Placeholder for the saved-address list. */
@Composable
fun AddressListSkeleton(modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
    ) {
        // The four tiles are a fixed count, independent of how many addresses are saved. Each tile
        // is its own lazy item, so the theme gap applies between them.
        items(count = 4) { SkeletonBlock(heightDp = 88) } // address tiles
        item { SkeletonBlock(heightDp = 48) } // add button
    }
}

/** Placeholder for the settlement picker. */
@Composable
fun SettlementPickerSkeleton(modifier: Modifier = Modifier) {
    // Rows here use the extra-small theme gap rather than the medium gap used by the other
    // skeletons, so the placeholder list sits tighter.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
    ) {
        // The row count is fixed at six and does not depend on how many settlements exist.
        items(count = 6) { SkeletonBlock(heightDp = 44) } // settlement rows
    }
}
