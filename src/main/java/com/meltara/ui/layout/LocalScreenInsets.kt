/*
 * Supplies screen insets to composables through a composition local. systemBarsScreenInsets reads
 * the top and bottom system-bar padding into a ScreenInsets. ConsumedScreenInsets installs a
 * chosen value for a subtree. The bottom helpers replace the stored bottom inset with
 * keyboard-aware values.
 */
package com.meltara.ui.layout

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.meltara.ui.theme.AspanTheme

/**
 * Readers with no provider above them get a default-constructed ScreenInsets.
 */
val LocalScreenInsets: ProvidableCompositionLocal<ScreenInsets> = compositionLocalOf { ScreenInsets() }

@Composable
fun systemBarsScreenInsets(): ScreenInsets {
    // Only the top and bottom edges are kept; left and right bar padding is discarded.
    val padding = WindowInsets.systemBars.asPaddingValues()
    return ScreenInsets(
        top = padding.calculateTopPadding(),
        bottom = padding.calculateBottomPadding(),
    )
}

@Composable
fun ScreenInsets.bottomAsideIme(): Dp {
    // getBottom returns pixels, so any positive value means the keyboard takes space (e.g. 300
    // gives 0.dp; 0 gives the stored bottom).
    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
    return if (imeBottom > 0) 0.dp else bottom
}

/** Bottom padding: small spacing while the IME is open, otherwise the bottom inset plus [gutter]. */
@Composable
fun ScreenInsets.bottomPadWithIme(gutter: Dp = AspanTheme.spacing.lg): Dp {
    val imeBottom = WindowInsets.ime.getBottom(LocalDensity.current)
    return if (imeBottom > 0) AspanTheme.spacing.sm else bottom + gutter
}

/** Provides [LocalScreenInsets] with the given [top] and [bottom] insets to [content]. */
@Composable
fun ConsumedScreenInsets(top: Dp = 0.dp, bottom: Dp = 0.dp, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalScreenInsets provides ScreenInsets(top = top, bottom = bottom),
        content = content,
    )
}
