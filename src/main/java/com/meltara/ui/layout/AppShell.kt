package com.meltara.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.meltara.ui.components.connectivity.LocalConnectivityHostState

/**
 * Two-band main-screen layout: full-bleed [content] with a [bottomBar]
 * aligned to the bottom edge above it. The bar's height is measured on
 * each size change.
 *
 * [content] sees [LocalScreenInsets] with its bottom inset raised to make
 * room for the bar. With `bottomBarVisible = false` the bar is not
 * composed and counts as zero height.
 *
 * When the connectivity banner is showing (its
 * [LocalConnectivityHostState] measured height is above zero), the bar is
 * lifted off the bottom edge by the banner's height, and the content's
 * bottom inset becomes the device inset plus the bar height. Otherwise it
 * is the larger of the device inset and the bar height.
 */
@Composable
fun AppShell(
    modifier: Modifier = Modifier,
    bottomBarVisible: Boolean = true,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val screenInsets = LocalScreenInsets.current
    val bannerHeight = LocalConnectivityHostState.current.measuredHeight
    // Starts at zero, so the first frame insets the content by the device inset alone; the bar's
    // measured height arrives through recomposition after layout.
    var measuredBarHeightDp by remember { mutableStateOf(0.dp) }
    // A stale measurement is kept while the bar is hidden but never applied.
    val bottomBarHeightDp = if (bottomBarVisible) measuredBarHeightDp else 0.dp
    // For example, with a 24dp device inset and a 56dp bar: 56dp without the banner, 80dp with it.
    val contentBottomPadding = if (bannerHeight > 0.dp) {
        screenInsets.bottom + bottomBarHeightDp
    } else {
        maxOf(screenInsets.bottom, bottomBarHeightDp)
    }

    Box(modifier.fillMaxSize()) {
        // Composed before the bar, so the bar draws on top of the content.
        CompositionLocalProvider(
            LocalScreenInsets provides screenInsets.copy(bottom = contentBottomPadding),
            content = content,
        )
        // onSizeChanged follows the padding, so the measured height excludes the banner lift.
        if (bottomBarVisible) {
            // Lift the bar clear of the connectivity banner band.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = bannerHeight)
                    .onSizeChanged { size ->
                        measuredBarHeightDp = with(density) { size.height.toDp() }
                    },
            ) {
                bottomBar()
            }
        }
    }
}
