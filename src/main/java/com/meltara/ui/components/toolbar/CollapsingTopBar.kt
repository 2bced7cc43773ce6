/*
 * Draws a top bar whose title moves between a large expanded form and a compact one-line form. It
 * also gives height estimates for placeholders and the circular back button. CollapsingTopBar
 * picks a collapsed flag from the mode and an optional CollapsingState, then animates a progress
 * value from 0 (expanded) to 1 (collapsed). A custom Layout measures four children by index: back,
 * compact title, large title and trailing. It interpolates their position, scale, alpha and the
 * bar height by that progress. While composed, the bar sets a status bar icon override on the host
 * and clears it when it leaves.
 */
package com.meltara.ui.components.toolbar

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import com.meltara.ui.UiRes
import com.meltara.ui.back
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.theme.AspanTheme
import com.meltara.ui.theme.LocalAspanDarkTheme
import com.meltara.ui.theme.LocalSystemBarStyleHost
import com.meltara.ui.theme.aspanChromeShadow
import org.jetbrains.compose.resources.stringResource
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast

/**
 * Alpha of the theme background fill behind a root bar (no back action), which draws no scrim
 * strip.
 */
const val FloatingChromeAlpha = 0.94f

/**
 * Also sets the chrome row height in the layout and the height of the trailing placeholder.
 */
private val BackButtonSize = 48.dp
private val BackButtonIconSize = 24.dp
/**
 * Added on both horizontal sides of the circle, so side-slot math counts it twice.
 */
private val BackButtonShadowPadding = 8.dp
private val BarTopPadding = 8.dp
private val TitleGap = 4.dp
/**
 * Length of the linear collapse tween; not used while the mode is Collapsed, which snaps instead.
 */
private const val CollapseAnimationMs = 220

/** Space kept above container fill. */
val CollapsingTopBarChromeBottomPad = 8.dp

/** Gap before [belowTitle] content after the title row. */
val CollapsingTopBarBelowTitleGap = 8.dp

/**
 * Rough height estimates for placeholders while chrome/content measure.
 * [CollapsingTopBarExpandedEstimate] assumes a one-line expanded title; use [collapsingChromeHeightEstimate]
 * for two-line titles or optional [belowTitle] content.
 */
val CollapsingTopBarBelowTitleEstimate = 40.dp

/** Estimated height of trailing content row (e.g. 48dp IconButton). */
val CollapsingTopBarTrailingRowEstimate = 48.dp

/** Estimated title bar height when it starts compact. */
val CollapsingTopBarCollapsedEstimate = BarTopPadding + BackButtonSize

/** Estimated title bar height with a back button and an expanded title. */
val CollapsingTopBarExpandedEstimate = BarTopPadding + BackButtonSize + TitleGap + 32.dp

/** Estimated title bar height without back button or trailing content. */
val CollapsingTopBarExpandedNoBackEstimate = BarTopPadding + 32.dp

/** Estimated title bar height without back button but with trailing content. */
val CollapsingTopBarExpandedNoBackWithTrailingEstimate = BarTopPadding + CollapsingTopBarTrailingRowEstimate

/**
 * The first matching case wins: compact beats back, and back beats trailing. For example, (false,
 * true) gives 8 + 48 + 4 + 32 = 92dp and (true, anything) gives 56dp.
 */
fun collapsingTopBarHeightEstimate(
    startsCompact: Boolean,
    hasBack: Boolean,
    hasTrailing: Boolean = false,
): Dp =
    when {
        startsCompact -> CollapsingTopBarCollapsedEstimate
        hasBack -> CollapsingTopBarExpandedEstimate
        hasTrailing -> CollapsingTopBarExpandedNoBackWithTrailingEstimate
        else -> CollapsingTopBarExpandedNoBackEstimate
    }

/**
 * Composable because it reads the status bar inset. For example, with a 24dp inset, a back button
 * and belowTitle, the result is 24 + 92 + 8 + 40 = 164dp. The bottom pad is added only without
 * back, matching the bar, which pads root bars either under the chrome or under belowTitle.
 */
@Composable
fun collapsingChromeHeightEstimate(
    startsCompact: Boolean,
    hasBack: Boolean,
    hasBelowTitle: Boolean,
    hasTrailing: Boolean = false,
): Dp {
    val statusBarTop =
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val title = collapsingTopBarHeightEstimate(startsCompact, hasBack, hasTrailing)
    var height = statusBarTop + title
    if (hasBelowTitle) {
        height += CollapsingTopBarBelowTitleGap + CollapsingTopBarBelowTitleEstimate
    }
    if (!hasBack) {
        height += CollapsingTopBarChromeBottomPad
    }
    return height
}

/**
 * State derived from scroll position for collapsing [CollapsingTopBar] title.
 * Use [collapsed][CollapsingState.collapsed]; pass `null` to treat as expanded (not collapsed).
 */
@Composable
fun rememberCollapsingState(
    scrollState: ScrollState,
    collapseDistance: Dp = 48.dp,
): CollapsingState {
    val density = LocalDensity.current
    // The object is rebuilt only when the scroll state, distance or density change. Its getter
    // reads scrollState.value on each access, so callers that read it in composition follow the
    // scroll.
    return remember(scrollState, collapseDistance, density) {
        val collapseDistancePx = with(density) { collapseDistance.toPx() }
        object : CollapsingState {
            /**
             * Collapses past half the distance: with the default 48dp at density 2, that is 48px
             * of scroll.
             */
            override val collapsed get() =
                scrollState.value > collapseDistancePx * 0.5f
        }
    }
}

/**
 * [CollapsingState] for a single [LazyListState]. Collapses when the user has scrolled
 * past the first item ([firstVisibleItemIndex] > 0) or by half of [collapseDistance] within the first item.
 */
@Composable
fun rememberCollapsingState(
    lazyListState: LazyListState,
    collapseDistance: Dp = 48.dp,
): CollapsingState {
    val density = LocalDensity.current
    // Keyed the same way as the ScrollState overload, so the pixel threshold follows density
    // changes.
    return remember(lazyListState, collapseDistance, density) {
        val collapseDistancePx = with(density) { collapseDistance.toPx() }
        object : CollapsingState {
            /**
             * Any scroll past the first item counts as collapsed, whatever the offset inside later
             * items.
             */
            override val collapsed get() =
                lazyListState.firstVisibleItemIndex > 0 ||
                    lazyListState.firstVisibleItemScrollOffset > collapseDistancePx * 0.5f
        }
    }
}

/**
 * Collapsing top bar:
 * - At root (no [onBack]): no chrome strip; content floats on a breathing-room fill at the top.
 * - Nested screens: scrim-fading strip to blend large title with content.
 *
 * With [belowTitle], the bar becomes a column: title chrome (collapsible) then slot content.
 *
 * @param mode [CollapsingTitleMode.Collapsed] always shows the compact title. [CollapsingTitleMode.Expanded] always shows
 *   the large title. Default [CollapsingTitleMode.Automatic] uses [collapsingState] when non-null (root bars stay expanded).
 * @param systemBarDarkIcons If `true`/`false`, pins status bar icon dark-theme override for this screen; if `null`, inherits from the theme (light surface + dark icons, dark surface + light icons).
 */
@Composable
fun CollapsingTopBar(
    title: String,
    modifier: Modifier = Modifier,
    collapsingState: CollapsingState? = null,
    mode: CollapsingTitleMode = CollapsingTitleMode.Automatic,
    onBack: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    belowTitle: (@Composable () -> Unit)? = null,
    systemBarDarkIcons: Boolean? = null,
) {
    // True only in Collapsed mode. It selects snap(), so a change into this mode jumps straight to
    // the compact title.
    val startsCompact = mode == CollapsingTitleMode.Collapsed
    val isRoot = onBack == null
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val contentHorizontalPadding = AspanTheme.spacing.lg
    val themeDark = LocalAspanDarkTheme.current
    // When null, a dark theme gets light icons. applyDarkTheme is the inverse, because the host
    // takes a dark-theme flag, not an icon colour.
    val darkIcons = systemBarDarkIcons ?: !themeDark
    val applyDarkTheme = !darkIcons
    val systemBarHost = LocalSystemBarStyleHost.current
    // When a key changes, the previous onDispose resets the override to null before the new value
    // is applied. The empty onDispose is needed because every DisposableEffect block must return a
    // dispose result.
    DisposableEffect(systemBarHost, applyDarkTheme) {
        if (systemBarHost != null) {
            systemBarHost.setOverrideDarkTheme(applyDarkTheme)
            onDispose {
                // Releases this screen's status bar icon override.
                systemBarHost.setOverrideDarkTheme(null)
            }
        } else {
            onDispose { }
        }
    }
    // In Automatic mode, root bars never collapse. A null state, or one whose collapsed is false,
    // keeps nested bars expanded.
    val collapsed = when (mode) {
        CollapsingTitleMode.Collapsed -> true
        CollapsingTitleMode.Expanded -> false
        CollapsingTitleMode.Automatic -> when {
            isRoot -> false
            else -> collapsingState?.collapsed == true
        }
    }
    val target = if (collapsed) 1f else 0f
    val animSpec: AnimationSpec<Float> = if (startsCompact) {
        snap()
    } else {
        tween(durationMillis = CollapseAnimationMs, easing = LinearEasing)
    }
    // The layout and placement read progress, so each animation frame moves the titles and resizes
    // the bar.
    val progress by animateFloatAsState(
        targetValue = target,
        animationSpec = animSpec,
        label = "collapsingTopBar",
    )
    val colors = AspanTheme.colors
    val largeStyle = AspanTheme.typography.largeTitle

    // Pixel sizes used by the title layout.
    val density = LocalDensity.current
    // Converted to whole pixels once per composition, because the measure block works in integer
    // pixels.
    val topInsetPx = with(density) { BarTopPadding.roundToPx() }
    val backButtonSizePx = with(density) { BackButtonSize.roundToPx() }
    val backButtonShadowPaddingPx = with(density) { BackButtonShadowPadding.roundToPx() }
    val titleGapPx = with(density) { TitleGap.roundToPx() }
    // The marquee starts only when the animation has almost finished, so the compact title does
    // not scroll while it is still fading in.
    val isCollapsedState = progress > 0.99f

    // Clipping is off so the back button shadow can extend past the bar bounds. Root bars get the
    // translucent fill here instead of a scrim.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .graphicsLayer { clip = false }
            .then(
                if (isRoot) {
                    Modifier.background(colors.background.copy(alpha = FloatingChromeAlpha))
                } else {
                    Modifier
                },
            ),
    ) {
        // drawBehind comes before the status bar padding, so the scrim also covers the area behind
        // the status bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    if (!isRoot) {
                        // Scrim fading from the background color to transparent.
                        Modifier.drawBehind {
                            // At least 1px, so the gradient never gets a zero-length span on an
                            // empty height.
                            val h = size.height.coerceAtLeast(1f)
                            // Nearly opaque at the top and transparent at the bottom, so scrolling
                            // content shows through toward the lower edge.
                            drawRect(
                                brush = Brush.verticalGradient(
                                    0f to colors.background.copy(alpha = 0.97f),
                                    0.28f to colors.background.copy(alpha = 0.90f),
                                    0.50f to colors.background.copy(alpha = 0.78f),
                                    0.70f to colors.background.copy(alpha = 0.52f),
                                    0.88f to colors.background.copy(alpha = 0.28f),
                                    1f to Color.Transparent,
                                    startY = 0f,
                                    endY = h,
                                ),
                            )
                        }
                    } else {
                        Modifier
                    },
                )
                .padding(top = statusBarTop)
                .then(
                    if (isRoot && belowTitle == null) {
                        // The bottom pad moves to the belowTitle box when that slot exists, so
                        // root bars are never padded twice.
                        Modifier.padding(bottom = CollapsingTopBarChromeBottomPad)
                    } else {
                        Modifier
                    },
                ),
        ) {
            // Children in order: back button, collapsed title, expanded title, trailing slot.
            Layout(
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer { clip = false }
                    .padding(horizontal = contentHorizontalPadding),
                content = {
                    if (onBack != null) {
                        // Each slot emits exactly one node, an empty Box when absent, because the
                        // measure block reads measurables by index 0–3. Dropping a placeholder
                        // would shift every later index.
                        TopBarCircleIconButton(
                            icon = AspanIcons.back,
                            contentDescription = stringResource(UiRes.string.back),
                            onClick = onBack,
                        )
                    } else {
                        Box(Modifier)
                    }
                    Text(
                        text = title,
                        modifier = Modifier.then(
                            if (isCollapsedState) {
                                // Repeats without end, pausing 1.5s between passes. The text is
                                // measured on one line without wrapping, so a title wider than its
                                // slot scrolls instead of wrapping.
                                Modifier.basicMarquee(iterations = Int.MAX_VALUE, repeatDelayMillis = 1500)
                            } else {
                                Modifier
                            },
                        ),
                        color = colors.primaryText,
                        overflow = TextOverflow.Clip,
                        softWrap = false,
                        maxLines = 1,
                        style = AspanTheme.typography.subtitle,
                    )
                    Text(
                        text = title,
                        color = colors.primaryText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = largeStyle,
                    )
                    if (trailing != null) {
                        // The trailing content is aligned to the end so it sits against the bar's
                        // right edge.
                        Box(contentAlignment = Alignment.CenterEnd) {
                            trailing()
                        }
                    } else if (onBack != null) {
                        Box(Modifier.size(BackButtonSize + BackButtonShadowPadding * 2, BackButtonSize))
                    } else {
                        Box(Modifier)
                    }
                },
            ) { measurables, constraints ->
                val width = constraints.maxWidth
                // At density 2 this is 96 + 16 × 2 + 8 = 136px, which reserves room for the back
                // button and a gap before the title.
                val minSideSlot = backButtonSizePx + backButtonShadowPaddingPx * 2 + titleGapPx
                val hasBack = onBack != null
                val hasTrailing = trailing != null
                // Without back the bar is a root bar, which never collapses in Automatic mode. So
                // the row appears only when progress leaves 0 through the Collapsed mode.
                val needsChromeRow = hasBack || progress > 0.01f
                // Side slots are measured first because the title widths depend on them.
                val backPlaceable = measurables[0].measure(constraints.copy(minWidth = 0, minHeight = 0))
                val trailingPlaceable = measurables[3].measure(constraints.copy(minWidth = 0, minHeight = 0))
                // The back button measures 64dp, so 128px + 8 = 136px at density 2, equal to
                // minSideSlot. Without trailing content the right slot copies the left one, which
                // keeps the compact title centred.
                val leftSlotWidth = if (hasBack) max(minSideSlot, backPlaceable.width + titleGapPx) else 0
                val rightSlotWidth = when {
                    hasTrailing -> max(minSideSlot, trailingPlaceable.width + titleGapPx)
                    hasBack -> leftSlotWidth
                    else -> 0
                }
                // For example, a width of 1080px with back and no trailing leaves 1080 − 136 − 136
                // = 808px.
                val titleAvailableWidth = (width - leftSlotWidth - rightSlotWidth).coerceAtLeast(0)
                // The full single-line width of the compact title, whatever the slot width, used
                // to decide whether it fits.
                val collapsedIntrinsicWidth = measurables[1].maxIntrinsicWidth(Int.MAX_VALUE)
                // With no chrome row, the trailing content shares the first line with the large
                // title. The title is narrowed by the trailing width plus the gap, but never below
                // 1px.
                val expandedPlaceable = measurables[2].measure(
                    if (hasTrailing && !needsChromeRow) {
                        constraints.copy(
                            minWidth = 0,
                            maxWidth = (width - trailingPlaceable.width - titleGapPx).coerceAtLeast(1),
                            minHeight = 0,
                        )
                    } else {
                        constraints.copy(minWidth = 0, minHeight = 0)
                    },
                )
                // Converted in the density scope. The 1.2 factor absorbs small rounding, while two
                // lines measure about twice the line height and fail the test.
                val singleLineHeightPx = largeStyle.lineHeight.toPx()
                val isSingleLine = expandedPlaceable.height <= 1.2f * singleLineHeightPx
                // Decides both the motion style and whether the compact title is capped at the
                // slot width.
                val fitsCollapsed = collapsedIntrinsicWidth <= titleAvailableWidth
                // A single line that also fits collapsed is only moved and scaled, without cross-fade.
                val dragOnly = isSingleLine && fitsCollapsed
                // A title that fits is measured unbounded. Otherwise it is capped to the slot, so
                // the marquee scrolls inside it.
                val collapsedPlaceable = measurables[1].measure(
                    constraints.copy(
                        minWidth = 0,
                        maxWidth = if (fitsCollapsed) Int.MAX_VALUE else titleAvailableWidth.coerceAtLeast(1),
                    ),
                )
                val rowHeight = backButtonSizePx
                val chromeRow = if (needsChromeRow) rowHeight else 0
                val chromeGap = if (needsChromeRow) titleGapPx else 0
                // Centred vertically in the row. For example, 16 + (96 − 48) / 2 = 40px.
                val collapsedY = topInsetPx + (rowHeight - collapsedPlaceable.height) / 2
                // Below the row and the gap when the row exists, for example 16 + 96 + 8 = 120px,
                // and right at the top inset otherwise.
                val expandedY = topInsetPx + chromeRow + chromeGap
                // A bar with no side content keeps the compact title at the left edge. Otherwise
                // it is centred in the title slot, for example 136 + (808 − 400) / 2 = 340px.
                val collapsedX = if (!hasBack && !hasTrailing) {
                    0
                } else {
                    leftSlotWidth + (titleAvailableWidth - collapsedPlaceable.width) / 2
                }
                val expandedX = 0
                // Shrinks the large title to the compact title's height, for example 48 / 82 ≈
                // 0.585. A zero-height title keeps scale 1 and avoids division by zero.
                val endScale = if (expandedPlaceable.height > 0) {
                    collapsedPlaceable.height.toFloat() / expandedPlaceable.height
                } else {
                    1f
                }
                // In drag-only mode the large title itself is the end state. Its target is centred
                // using its scaled width rather than the compact title's width.
                val dragEndWidth = expandedPlaceable.width * endScale
                val dragCollapsedX = if (!hasBack && !hasTrailing) {
                    0f
                } else {
                    leftSlotWidth + (titleAvailableWidth - dragEndWidth) / 2f
                }
                val dragCollapsedY = topInsetPx + (rowHeight - expandedPlaceable.height * endScale) / 2f
                // Collapsed height is the row height, or without a row the taller of the compact
                // title and trailing content.
                val collapsedContentHeight = if (needsChromeRow) {
                    topInsetPx + rowHeight
                } else {
                    topInsetPx + max(collapsedPlaceable.height, trailingPlaceable.height)
                }
                // Interpolates from the expanded height (expandedY plus the taller of the large
                // title and trailing) to the collapsed height. For example, 202 and 112 give 157
                // at progress 0.5, so the bar shrinks smoothly and content below moves up.
                val contentHeight = lerp(
                    (expandedY + max(expandedPlaceable.height, trailingPlaceable.height)).toFloat(),
                    collapsedContentHeight.toFloat(),
                    progress,
                ).roundToInt()
                val height = contentHeight
                val backY = topInsetPx + (rowHeight - backPlaceable.height) / 2
                // In the row, trailing content is centred on the row. Without a row, it is centred
                // against the large title's height on the first line.
                val trailingY = if (needsChromeRow) {
                    topInsetPx + (rowHeight - trailingPlaceable.height) / 2
                } else {
                    topInsetPx + (expandedPlaceable.height - trailingPlaceable.height) / 2
                }
                layout(width, height) {
                    // The back button sits at the left edge, and trailing content sits flush at
                    // the right edge.
                    backPlaceable.placeRelative(0, backY)
                    trailingPlaceable.placeRelative(width - trailingPlaceable.width, trailingY)
                    // The compact title is still placed but kept invisible. The large title moves
                    // and scales around its top-left corner, so the interpolated X and Y are where
                    // that corner lands.
                    if (dragOnly) {
                        val scale = lerp(1f, endScale, progress)
                        val currentX = lerp(expandedX.toFloat(), dragCollapsedX, progress)
                        val currentY = lerp(expandedY.toFloat(), dragCollapsedY, progress)
                        collapsedPlaceable.placeRelativeWithLayer(collapsedX, collapsedY) {
                            alpha = 0f
                        }
                        expandedPlaceable.placeRelativeWithLayer(currentX.roundToInt(), currentY.roundToInt()) {
                            alpha = 1f
                            scaleX = scale
                            scaleY = scale
                            transformOrigin = TransformOrigin(0f, 0f)
                        }
                    } else {
                        // Cross-fade: the compact title fades in at its final spot. Meanwhile the
                        // large title moves toward that spot, shrinks and fades out.
                        collapsedPlaceable.placeRelativeWithLayer(collapsedX, collapsedY) {
                            alpha = progress
                        }
                        val currentX = lerp(expandedX.toFloat(), collapsedX.toFloat(), progress)
                        val currentY = lerp(expandedY.toFloat(), collapsedY.toFloat(), progress)
                        val scale = lerp(1f, endScale, progress)
                        expandedPlaceable.placeRelativeWithLayer(currentX.roundToInt(), currentY.roundToInt()) {
                            alpha = 1f - progress
                            scaleX = scale
                            scaleY = scale
                            transformOrigin = TransformOrigin(0f, 0f)
                        }
                    }
                }
            }

            // Slot content sits below the title layout. On root bars it carries the bottom pad the
            // inner column then skips.
            if (belowTitle != null) {
                Box(
                    modifier = Modifier
                        .padding(top = CollapsingTopBarBelowTitleGap)
                        .then(
                            if (isRoot) {
                                Modifier.padding(bottom = CollapsingTopBarChromeBottomPad)
                            } else {
                                Modifier
                            },
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    belowTitle()
                }
            }
        }
    }
}

/**
 * A 48dp circle with 8dp of horizontal room on each side for its shadow, so it takes 64 × 48dp
 * overall. The press indication is turned off, and when disabled the icon uses the tertiary text
 * colour and clicks are ignored.
 */
@Composable
fun TopBarCircleIconButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val colors = AspanTheme.colors
    val shape = CircleShape
    val tint = if (enabled) colors.primaryText else colors.tertiaryText
    Box(
        modifier = modifier
            // Layer must not clip shadow: borrow horizontal room and shift the circle inward.
            .graphicsLayer { clip = false }
            .padding(horizontal = BackButtonShadowPadding)
            .size(BackButtonSize)
            .aspanChromeShadow(shape, enabled)
            .background(colors.surface, shape)
            .border(
                width = 1.dp,
                color = colors.border.copy(alpha = 0.35f),
                shape = shape,
            )
            // After shadow: clicks must not bleed outside the circle.
            .clip(shape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClick = onClick,
            )
            .semantics {
                // The clickable is given no role here, so the button role is set through semantics
                // for accessibility services.
                role = Role.Button
            },
        contentAlignment = Alignment.Center,
    ) {
        // A 24dp icon centred in the 48dp circle, with the caller's description used as its
        // accessibility label.
        Icon(
            imageVector = icon,
            contentDescription = contentDescription,
            modifier = Modifier.size(BackButtonIconSize),
            tint = tint,
        )
    }
}
