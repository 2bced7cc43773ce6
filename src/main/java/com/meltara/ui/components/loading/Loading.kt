/*
 * Draws an indeterminate circular progress indicator whose diameter and stroke come from a
 * LoaderSize, coloured with the theme's primary text colour.
 */
package com.meltara.ui.components.loading

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics

import com.meltara.ui.theme.AspanTheme

@Composable
fun CircularLoader(
    modifier: Modifier = Modifier,
    size: LoaderSize = LoaderSize.Medium
) {
    CircularProgressIndicator(
        modifier = modifier
            .size(size.size)
            .semantics {
                // A polite live region lets accessibility services announce the loader without
                // interrupting speech already in progress.
                liveRegion = LiveRegionMode.Polite
            },
        color = AspanTheme.colors.primaryText,
        strokeWidth = size.stroke
    )
}
