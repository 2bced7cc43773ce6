/*
 * Builds a scrollable profile loading placeholder as one lazy list, where the caller controls the
 * row counts, scroll state and padding.
 */
package com.meltara.ui.components.loading

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltara.ui.theme.AspanTheme

// Profile screen placeholder: a header block, then menu rows, then footer buttons.
@Composable
fun ProfileScreenSkeleton(
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    menuItemCount: Int = 4,
    footerButtonCount: Int = 2
) {
    // A caller-supplied listState and contentPadding let the caller observe or drive scrolling and
    // set insets; the theme's sm spacing separates every pair of items.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = listState,
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm)
    ) {
        // Header card
        item {
            // The header is emitted once, whatever the counts are.
            ProfileHeaderSkeleton()
        }

        // Menu items
        items(menuItemCount) {
            // This emits menuItemCount identical rows, so a count of 0 leaves no menu rows.
            SelectableRowSkeleton()
        }

        // Footer buttons
        items(footerButtonCount) {
            // With the defaults, the list holds 1 + 4 + 2 = 7 items.
            PrimaryButtonSkeleton()
        }
    }
}
