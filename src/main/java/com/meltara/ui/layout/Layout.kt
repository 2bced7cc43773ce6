/*
 * Builds the page scaffolds: Screen is a fixed column, and ScrollableScreen scrolls as a whole.
 * CollapsingListScreen and CollapsingFormScreen overlay a CollapsingTopBar on a lazy list or on a
 * scrolling form. Each scaffold reads LocalScreenInsets and wraps its body in the bring-into-view,
 * keyboard-dismiss and consumed-insets providers. The collapsing scaffolds derive a collapsing
 * state from the same scroll state that drives their content. They then push the content down by
 * the estimated chrome height plus a fixed gap. Where a scaffold takes an optional
 * BottomActionBar, it splits the bottom inset so that only the content or only the bar adds it.
 */
package com.meltara.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp

import com.meltara.ui.components.toolbar.CollapsingTitleMode
import com.meltara.ui.components.toolbar.CollapsingTopBar
import com.meltara.ui.components.toolbar.collapsingChromeHeightEstimate
import com.meltara.ui.components.toolbar.rememberCollapsingState
import com.meltara.ui.theme.AspanTheme

/**
 * Lays out a page that does not scroll. The outer column fills the size and stops above the
 * keyboard through imePadding. It paints the background before padding the top inset, so the color
 * also fills the area behind that inset. The inner column takes weight(1f), so it gets all the
 * height that the optional bottom bar leaves.
 */
@Composable
fun Screen(
    modifier: Modifier = Modifier,
    bottomBar: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val inset = LocalScreenInsets.current
    // This value is added in exactly one place. With a bottom bar, the bar carries it and the
    // content ends with a plain lg gap. Without one, the content column carries it.
    val keyboardAwareBottom = inset.bottomPadWithIme()
    ProvideComfortableBringIntoView {
        ProvideKeyboardDismiss {
            ConsumedScreenInsets {
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .imePadding()
                        .background(AspanTheme.colors.background)
                        .closeKeyboardOnTap()
                        .padding(top = inset.top),
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(horizontal = AspanTheme.spacing.lg)
                            .padding(top = AspanTheme.spacing.lg)
                            .padding(bottom = if (bottomBar != null) AspanTheme.spacing.lg else keyboardAwareBottom),
                        content = content,
                    )
                    if (bottomBar != null) {
                        BottomActionBar(
                            modifier = Modifier.padding(bottom = keyboardAwareBottom),
                            contentPadding = PaddingValues(
                                start = AspanTheme.spacing.lg,
                                top = AspanTheme.spacing.md,
                                end = AspanTheme.spacing.lg,
                            ),
                            content = bottomBar,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Full-screen scroll that does not use a parent scroll gate.
 */
@Composable
fun ScrollableScreen(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val inset = LocalScreenInsets.current
    val keyboardAwareBottom = inset.bottomPadWithIme()
    ProvideComfortableBringIntoView {
        ProvideKeyboardDismiss {
            ConsumedScreenInsets {
                // The top inset padding sits outside verticalScroll and stays fixed. The lg
                // padding and the bottom padding come after it, so they scroll with the content.
                // The two bottom paddings stack: with lg at 16dp and a 24dp keyboard-aware bottom,
                // the last child ends 40dp before the scroll end.
                Column(
                    modifier = modifier
                        .fillMaxSize()
                        .imePadding()
                        .background(AspanTheme.colors.background)
                        .closeKeyboardOnTap()
                        .padding(top = inset.top)
                        .verticalScroll(rememberScrollState())
                        .padding(AspanTheme.spacing.lg)
                        .padding(bottom = keyboardAwareBottom),
                    verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.lg),
                    content = content,
                )
            }
        }
    }
}

/**
 * Builds no list itself. It hands the caller's content the LazyListState and a padding, so the
 * caller's list must use both. Otherwise the bar does not collapse with scrolling, and the first
 * item sits under the chrome.
 */
@Composable
fun CollapsingListScreen(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    mode: CollapsingTitleMode = CollapsingTitleMode.Automatic,
    trailing: (@Composable () -> Unit)? = null,
    pinnedHeader: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.(LazyListState, PaddingValues) -> Unit,
) {
    val listState = rememberLazyListState()
    // Ties the bar's collapse to listState, the same state that content receives.
    val collapsingState = rememberCollapsingState(listState)
    val inset = LocalScreenInsets.current
    val keyboardAwareBottom = inset.bottomPadWithIme()
    // Estimated height of the collapsing chrome that overlays the top of the list.
    val chromeHeight = collapsingChromeHeightEstimate(
        mode == CollapsingTitleMode.Collapsed,
        onBack != null,
        pinnedHeader != null,
        trailing != null,
    )
    // Equals the content's top padding. For a 100dp chrome estimate, both come to 112dp. The same
    // value is given to ProvideComfortableBringIntoView as its top allowance.
    val topRevealAllowance = chromeHeight + CollapsingContentTopGap
    ProvideComfortableBringIntoView(top = topRevealAllowance) {
        ProvideKeyboardDismiss {
            // Only the collapsing scaffolds install the parent scroll gate; Screen and
            // ScrollableScreen do not.
            ProvideParentScrollGate {
                ConsumedScreenInsets {
                    // Unlike Screen, this Box adds no top inset padding. Box draws its children in
                    // order, so the CollapsingTopBar, placed last, is drawn over the content
                    // column.
                    Box(
                        modifier = modifier
                            .fillMaxSize()
                            .imePadding()
                            .background(AspanTheme.colors.background)
                            .closeKeyboardOnTap(),
                    ) {
                        Column(modifier = Modifier.fillMaxSize()) {
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                            ) {
                                // This padding is not applied as a modifier here. It is passed to
                                // content, so the caller chooses where it goes.
                                val padding = PaddingValues(
                                    start = AspanTheme.spacing.lg,
                                    top = chromeHeight + CollapsingContentTopGap,
                                    end = AspanTheme.spacing.lg,
                                    bottom = if (bottomBar != null) AspanTheme.spacing.lg else keyboardAwareBottom,
                                )
                                content(listState, padding)
                            }
                            if (bottomBar != null) {
                                BottomActionBar(
                                    modifier = Modifier.padding(bottom = keyboardAwareBottom),
                                    contentPadding = PaddingValues(
                                        start = AspanTheme.spacing.lg,
                                        top = AspanTheme.spacing.md,
                                        end = AspanTheme.spacing.lg,
                                    ),
                                    content = bottomBar,
                                )
                            }
                        }
                        // With clip = false, the bar's layer can draw outside its bounds. The
                        // pinnedHeader slot is shown under the title through belowTitle.
                        CollapsingTopBar(
                            title = title,
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .graphicsLayer { clip = false },
                            collapsingState = collapsingState,
                            mode = mode,
                            onBack = onBack,
                            trailing = trailing,
                            belowTitle = pinnedHeader,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Works as the form counterpart of CollapsingListScreen. The fields sit in a verticalScroll column
 * driven by scrollState, and the collapse state comes from that same scrollState. There is no
 * pinned header slot, so the chrome estimate is always made with false for it.
 */
@Composable
fun CollapsingFormScreen(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    mode: CollapsingTitleMode = CollapsingTitleMode.Automatic,
    trailing: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    fields: @Composable ColumnScope.() -> Unit,
) {
    val inset = LocalScreenInsets.current
    val keyboardAwareBottom = inset.bottomPadWithIme()
    // Estimated height of the collapsing chrome that overlays the top of the scroll container.
    val scrollState = rememberScrollState()
    val collapsingState = rememberCollapsingState(scrollState)
    val chromeHeight = collapsingChromeHeightEstimate(
        mode == CollapsingTitleMode.Collapsed,
        onBack != null,
        false,
        trailing != null,
    )
    val topRevealAllowance = chromeHeight + CollapsingContentTopGap
    ProvideComfortableBringIntoView(top = topRevealAllowance) {
        ProvideKeyboardDismiss {
            ProvideParentScrollGate {
                // Read inside ProvideParentScrollGate, and used below to switch the form's
                // verticalScroll on and off.
                val scrollEnabled = parentScrollEnabled()
                ConsumedScreenInsets {
                    // Unlike the list scaffold, closeKeyboardOnTap is set on the top bar, not on
                    // this Box.
                    Box(
                        modifier = modifier
                            .fillMaxSize()
                            .imePadding()
                            .background(AspanTheme.colors.background),
                    ) {
                        Column(modifier = Modifier.fillMaxSize()) {
                            // verticalScroll comes before the paddings. The horizontal gap, the
                            // chrome-height top offset and the bottom gap therefore all scroll
                            // with the fields instead of staying fixed.
                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth()
                                    .verticalScroll(scrollState, enabled = scrollEnabled)
                                    .padding(horizontal = AspanTheme.spacing.lg)
                                    .padding(
                                        top = chromeHeight + CollapsingContentTopGap,
                                        bottom = if (bottomBar != null) AspanTheme.spacing.lg else keyboardAwareBottom,
                                    ),
                                verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.lg),
                                content = fields,
                            )
                            if (bottomBar != null) {
                                BottomActionBar(
                                    modifier = Modifier.padding(bottom = keyboardAwareBottom),
                                    contentPadding = PaddingValues(
                                        start = AspanTheme.spacing.lg,
                                        top = AspanTheme.spacing.md,
                                        end = AspanTheme.spacing.lg,
                                    ),
                                    content = bottomBar,
                                )
                            }
                        }
                        CollapsingTopBar(
                            title = title,
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .graphicsLayer { clip = false }
                                .closeKeyboardOnTap(),
                            collapsingState = collapsingState,
                            mode = mode,
                            onBack = onBack,
                            trailing = trailing,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Titles a group of children. The title text and each child of content sit in one full-width
 * column, spaced sm apart.
 */
@Composable
fun Section(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm),
    ) {
        Text(
            text = title,
            style = AspanTheme.typography.subtitle,
            color = AspanTheme.colors.primaryText,
        )
        content()
    }
}

/**
 * Wraps the Material3 PullToRefreshBox, which needs the ExperimentalMaterial3Api opt-in. The inner
 * lambda adapts the plain content slot to the box's scoped content parameter.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefresh(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        content = { content() },
    )
}

/**
 * Bottom action area with a soft shadow drawn above its top edge.
 */
@Composable
fun BottomActionBar(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(top = AspanTheme.spacing.md),
    content: @Composable () -> Unit,
) {
    // The shadow modifier comes before padding(contentPadding). It therefore works on the bar's
    // full bounds, padding included, and the shadow starts at the bar's outer top edge.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .pinnedActionShadow()
            .padding(contentPadding),
        content = { content() },
    )
}

/**
 * The shadow is one rectangle placed at negative y, wholly above the bar's bounds. At density 2,
 * the 8dp height becomes 16px: the rectangle spans y from -16 to 0 and fades to 7% black at the
 * edge. clip = false keeps this drawing outside the bounds visible.
 */
private fun Modifier.pinnedActionShadow(): Modifier = graphicsLayer {
    clip = false
}.drawBehind {
    val shadowHeight = PinnedBarShadowHeight.toPx()
    drawRect(
        // Fades from transparent above the edge to the shadow opacity at the top boundary.
        brush = Brush.verticalGradient(
            colors = listOf(Color.Transparent, Color.Black.copy(alpha = PinnedBarShadowAlpha)),
            startY = -shadowHeight,
            endY = 0f,
        ),
        topLeft = Offset(0f, -shadowHeight),
        size = Size(size.width, shadowHeight),
    )
}

// Opacity and height of the gradient shadow above the bottom action bar.
private const val PinnedBarShadowAlpha = 0.07f
private val PinnedBarShadowHeight = 8.dp
/**
 * Space between the chrome height estimate and the first content item. It is also added to the
 * bring-into-view top allowance.
 */
private val CollapsingContentTopGap = 12.dp
