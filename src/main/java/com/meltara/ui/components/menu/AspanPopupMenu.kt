/*
 * Shows a popup menu tied to the layout that contains the call, and blurs the screen behind it. A
 * zero-size probe records the anchor's bounds. Two flags, mounted and appearing, let the menu play
 * an exit animation before it is removed. Opening waits until the backdrop snapshot is ready.
 * While mounted, the overlay draws full-screen layers in this order: blurred backdrop with scrim,
 * an optional copy of the anchor, and the menu panel placed below or above the anchor. All three
 * layers follow one animated progress value. When the exit animation ends, mounted is cleared.
 */
package com.meltara.ui.components.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.meltara.ui.components.overlay.BackdropBlur
import com.meltara.ui.components.overlay.BackdropBlurDefaults
import com.meltara.ui.components.overlay.BackdropSnapshot
import com.meltara.ui.components.overlay.PortalToOverlay
import com.meltara.ui.components.overlay.Scrim
import com.meltara.ui.components.overlay.rememberOverlayBackdrop
import com.meltara.ui.theme.AspanTheme
import kotlin.math.roundToInt

/**
 * Upper bound for the panel width. The max width computed from the screen is coerced into
 * [PopupMenuPanelMinWidth, this].
 */
private val PopupMenuPanelMaxWidth = 320.dp
/**
 * Distance between the anchor's bottom or top edge and the menu, added or subtracted during
 * vertical placement.
 */
private val MenuGap = 8.dp
/**
 * Minimum distance kept from screen edges when the menu is clamped. It is subtracted twice from
 * the screen width for the max panel width.
 */
private val MenuMargin = 8.dp

/** Вертикальный сдвиг меню в начале появления (со стороны якоря). */
private val MenuEnterSlide = 10.dp

// Результат расчёта позиции меню: смещение и признак открытия под якорем.
private data class MenuPlacement(val offset: IntOffset, val below: Boolean)

/**
 * Минимальная ширина панели меню. Верхняя граница — [PopupMenuPanelMaxWidth].
 */
val PopupMenuPanelMinWidth = 160.dp

/**
 * Всплывающее меню у якоря [anchorContent]; фон под меню размывается.
 */
@Composable
fun AspanPopupMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    anchorContent: (@Composable () -> Unit)? = null,
    /**
     * Копия якоря поверх размытия получает ширину исходного якоря с учётом
     * горизонтальных отступов [anchorContentInset].
     */
    matchAnchorWidth: Boolean = true,
    /**
     * Внутренние отступы [anchorContent] относительно якоря.
     */
    anchorContentInset: PaddingValues = PaddingValues.Zero,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The portal content reads every parameter through these states, so it always sees the newest
    // arguments instead of values captured when the portal lambda was first created.
    val onDismissRequestState = rememberUpdatedState(onDismissRequest)
    val anchorContentState = rememberUpdatedState(anchorContent)
    val contentState = rememberUpdatedState(content)
    val matchAnchorWidthState = rememberUpdatedState(matchAnchorWidth)
    val anchorContentInsetState = rememberUpdatedState(anchorContentInset)
    val modifierState = rememberUpdatedState(modifier)
    // Rect.Zero serves as "not measured yet" for the anchor; the anchor copy and the placement
    // both check for it.
    var anchorInRoot by remember { mutableStateOf(Rect.Zero) }

    // Zero-size probe that takes the bounds of its parent layout, not its own. The menu therefore
    // anchors to whatever layout contains this call. It falls back to its own bounds when there is
    // no parent.
    Box(
        modifier = Modifier
            .size(0.dp)
            .onGloballyPositioned { coords ->
                anchorInRoot = coords.parentLayoutCoordinates
                    ?.boundsInRoot()
                    ?: coords.boundsInRoot()
            },
    )

    // mounted keeps the overlay alive; appearing drives the enter or exit animation. Their split
    // lets the overlay stay on screen while it animates out after expanded turns false.
    val visibility = remember { PopupMenuVisibility() }
    // True during the exit animation as well, so the backdrop stays requested until mounted is
    // cleared.
    val present = expanded || visibility.mounted
    val backdrop = rememberOverlayBackdrop(present)
    val anchorInRootState = rememberUpdatedState(anchorInRoot)

    // Opening mounts only once backdrop.ready is true; the effect reruns when ready changes, so an
    // early expanded simply waits. Closing only clears appearing, and mounted stays true until
    // onExitFinished runs.
    LaunchedEffect(expanded, backdrop.ready) {
        if (expanded && backdrop.ready) {
            visibility.mounted = true
            visibility.appearing = true
        } else if (!expanded && visibility.mounted) {
            visibility.appearing = false
        }
    }

    // Системный «назад» закрывает меню, пока оно показано и не закрывается.
    val backEventState = rememberNavigationEventState(currentInfo = NavigationEventInfo.None)
    // Back handling is off during the exit animation, so a second back press goes past a menu that
    // is already closing.
    NavigationBackHandler(
        state = backEventState,
        isBackEnabled = visibility.mounted && visibility.appearing,
        onBackCompleted = { onDismissRequestState.value() },
    )

    PortalToOverlay(visible = visibility.mounted) {
        // Стабильные колбэки, чтобы не пересоздавать лямбды при рекомпозиции.
        val currentOnDismissRequest = remember(onDismissRequestState) { { onDismissRequestState.value() } }
        // Clearing mounted removes the portal. If expanded is also false, present becomes false
        // for the backdrop.
        val onExitFinished = remember { { visibility.mounted = false } }
        PopupMenuOverlay(
            backdrop = backdrop.snapshot,
            anchorInRoot = anchorInRootState.value,
            appearing = visibility.appearing,
            onDismissRequest = currentOnDismissRequest,
            onExitFinished = onExitFinished,
            modifier = modifierState.value,
            matchAnchorWidth = matchAnchorWidthState.value,
            anchorContentInset = anchorContentInsetState.value,
            anchorContent = anchorContentState.value,
            content = contentState.value,
        )
    }
}

/**
 * Receives plain values that AspanPopupMenu re-reads from its states on every recomposition.
 * appearing chooses the animation direction, and onExitFinished is called once a closing animation
 * completes.
 */
@Composable
private fun PopupMenuOverlay(
    backdrop: BackdropSnapshot?,
    anchorInRoot: Rect,
    appearing: Boolean,
    onDismissRequest: () -> Unit,
    onExitFinished: () -> Unit,
    modifier: Modifier,
    matchAnchorWidth: Boolean,
    anchorContentInset: PaddingValues,
    anchorContent: (@Composable () -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
) {
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val motion = AspanTheme.motion
    val backdropTint = BackdropBlurDefaults.scrimColor
    val menuShape = RoundedCornerShape(AspanTheme.radius.lg)

    val enterSlidePx = with(density) { MenuEnterSlide.toPx() }
    val anchorInsetStartPx = with(density) { anchorContentInset.calculateStartPadding(layoutDirection).toPx() }
    val anchorInsetTopPx = with(density) { anchorContentInset.calculateTopPadding().toPx() }

    // Прогресс появления: 1f — меню открыто, 0f — скрыто. Открытие — spring,
    // закрытие — tween, после которого вызывается onExitFinished для размонтирования.
    val exitProgress = remember { Animatable(0f) }
    // A running exit coroutine calls the newest callback through this state, not the one captured
    // when the effect started.
    val onExitFinishedState = rememberUpdatedState(onExitFinished)
    // Changing appearing cancels the running animation and starts the new one from the current
    // value, so reversing midway continues smoothly. A cancelled exit never reaches
    // onExitFinished, because animateTo throws on cancellation.
    LaunchedEffect(appearing) {
        if (appearing) {
            // A damping ratio below 1 lets progress briefly overshoot 1f before it settles, so
            // both scales can slightly exceed 1.
            exitProgress.animateTo(
                targetValue = 1f,
                animationSpec = spring(
                    dampingRatio = 0.82f,
                    stiffness = Spring.StiffnessMediumLow,
                ),
            )
        } else {
            exitProgress.animateTo(
                targetValue = 0f,
                animationSpec = tween(
                    durationMillis = motion.fastMs,
                    easing = motion.easeIn,
                ),
            )
            onExitFinishedState.value()
        }
    }
    val progress = exitProgress.value
    val blurAlpha = progress
    // Linear maps from progress. At 0.5, chipScale is 0.96 and menuScale is 0.94; at 1, both are
    // 1.
    val chipScale = 0.92f + 0.08f * progress
    val menuScale = 0.88f + 0.12f * progress

    Box(modifier = Modifier.fillMaxSize().zIndex(1f)) {
        // Keyed on blurAlpha, so a new layer block is made only when the value changes; the block
        // sets alpha at draw time.
        val backdropLayer = remember<GraphicsLayerScope.() -> Unit>(blurAlpha) { { alpha = blurAlpha } }
        Box(modifier = Modifier.fillMaxSize().graphicsLayer(backdropLayer)) {
            BackdropBlur(
                snapshot = backdrop,
                modifier = Modifier.fillMaxSize(),
                blurRadius = BackdropBlurDefaults.radius,
            )
            // Taps on the scrim dismiss only while appearing. During the exit animation no click
            // handler is passed.
            Scrim(
                color = backdropTint,
                onClick = if (appearing) onDismissRequest else null,
            )
        }

        // Bounds of the anchor copy. Once non-zero, they replace anchorInRoot for menu placement.
        var elevatedInRoot by remember { mutableStateOf(Rect.Zero) }

        // The copy is drawn only when anchorContent is given and the anchor has been measured, so
        // it never flashes at the origin.
        if (anchorContent != null && anchorInRoot != Rect.Zero) {
            // Width is the anchor width plus both horizontal insets. For example, a 200px anchor
            // with 8px start and end insets gives 216px, converted to dp.
            val anchorWidthModifier = if (matchAnchorWidth) {
                val anchorInsetEndPx = with(density) { anchorContentInset.calculateEndPadding(layoutDirection).toPx() }
                val triggerWidthDp = with(density) {
                    (anchorInRoot.width + anchorInsetStartPx + anchorInsetEndPx).toDp()
                }
                Modifier.width(triggerWidthDp)
            } else {
                Modifier
            }
            // Moves the copy left and up by the start and top insets, so content drawn inside its
            // padding lines up with the real anchor.
            val anchorOffset = remember<Density.() -> IntOffset>(anchorInRoot, anchorInsetStartPx, anchorInsetTopPx) {
                {
                    IntOffset(
                        x = (anchorInRoot.left - anchorInsetStartPx).roundToInt(),
                        y = (anchorInRoot.top - anchorInsetTopPx).roundToInt(),
                    )
                }
            }
            val anchorLayerModifier = Modifier
                .offset(anchorOffset)
                .then(anchorWidthModifier)
                .onGloballyPositioned { elevatedInRoot = it.boundsInRoot() }
                .zIndex(2f)
            // Fades the copy with the backdrop and grows it from 0.92 to 1 around its center.
            val anchorLayer = remember<GraphicsLayerScope.() -> Unit>(progress, chipScale) {
                {
                    alpha = progress
                    scaleX = chipScale
                    scaleY = chipScale
                    transformOrigin = TransformOrigin.Center
                }
            }
            Box(modifier = anchorLayerModifier.graphicsLayer(anchorLayer)) {
                anchorContent()
            }
        }

        val placementAnchor = if (elevatedInRoot != Rect.Zero) elevatedInRoot else anchorInRoot

        // Starts at zero and is filled by the panel's onGloballyPositioned. The first placement
        // uses the fallback width and zero height, then is recomputed once the menu is measured.
        var menuSize by remember { mutableStateOf(IntSize.Zero) }
        val gapPx = with(density) { MenuGap.roundToPx() }
        val marginPx = with(density) { MenuMargin.roundToPx() }
        val minFallbackPx = with(density) { PopupMenuPanelMinWidth.roundToPx() }
        // Screen size comes from the backdrop snapshot. Without one it is 0, which turns off each
        // clamp that needs that dimension.
        val screenW = backdrop?.sourceWidthPx ?: 0
        val screenH = backdrop?.sourceHeightPx ?: 0
        // Максимальная ширина меню ограничена шириной экрана за вычетом полей.
        val maxMenuWidth = if (screenW > 0) {
            (with(density) { (screenW - marginPx * 2).toDp() })
                .coerceIn(PopupMenuPanelMinWidth, PopupMenuPanelMaxWidth)
        } else {
            PopupMenuPanelMaxWidth
        }
        // Позиция пересчитывается только при изменении геометрии якоря, меню, экрана или направления.
        val placement: MenuPlacement = remember(
            placementAnchor, menuSize, gapPx, marginPx, minFallbackPx, screenW, screenH, layoutDirection,
        ) {
            // With no anchor bounds, the menu sits at the root origin and opens downward.
            if (placementAnchor == Rect.Zero) {
                MenuPlacement(IntOffset.Zero, below = true)
            } else {
                // Пока меню не измерено, берётся минимальная ширина панели.
                val width = if (menuSize.width > 0) menuSize.width else minFallbackPx
                val height = menuSize.height
                // In LTR, a menu no wider than the anchor aligns its right edge with the anchor's;
                // a wider one aligns left edges. RTL mirrors this. Example: anchor 100..400 with a
                // 200px menu gives x = 200.
                val unclampedX = when (layoutDirection) {
                    LayoutDirection.Ltr -> if (width <= placementAnchor.width) {
                        (placementAnchor.right - width).roundToInt()
                    } else {
                        placementAnchor.left.roundToInt()
                    }
                    LayoutDirection.Rtl -> if (width <= placementAnchor.width) {
                        placementAnchor.left.roundToInt()
                    } else {
                        (placementAnchor.right - width).roundToInt()
                    }
                }
                // coerceAtLeast(margin) keeps the coerceIn range valid when the menu is wider than
                // the screen. Without a screen width, only the left margin is enforced.
                val maxX = if (screenW > 0) (screenW - width - marginPx).coerceAtLeast(marginPx) else unclampedX.coerceAtLeast(marginPx)
                val menuX = unclampedX.coerceIn(marginPx, maxX)

                // With an unknown screen height, spaceBelow is Int.MAX_VALUE, so the menu always
                // opens below.
                val spaceBelow = if (screenH > 0) screenH - placementAnchor.bottom.roundToInt() - marginPx else Int.MAX_VALUE
                val spaceAbove = placementAnchor.top.roundToInt() - marginPx
                // По умолчанию меню открывается под якорем; вверх — только если снизу
                // не помещается, а сверху места больше.
                val below = height == 0 || height <= spaceBelow || spaceBelow >= spaceAbove
                val unclampedY = if (below) {
                    (placementAnchor.bottom + gapPx).roundToInt()
                } else {
                    (placementAnchor.top - gapPx - height).roundToInt()
                }
                // The bottom clamp applies only when both the screen height and the menu height
                // are known; otherwise only the top margin is enforced.
                val maxY = if (screenH > 0 && height > 0) (screenH - height - marginPx).coerceAtLeast(marginPx) else unclampedY.coerceAtLeast(marginPx)
                val menuY = unclampedY.coerceIn(marginPx, maxY)

                MenuPlacement(IntOffset(menuX, menuY), below)
            }
        }
        val menuOpensBelowAnchor = placement.below
        // Точка масштабирования — край меню со стороны якоря.
        val transformOrigin = if (menuOpensBelowAnchor) TransformOrigin(0.5f, 0f) else TransformOrigin(0.5f, 1f)
        // At progress 0 the panel is shifted enterSlide toward the anchor: up when it opens below,
        // down when above. At 1 the shift is 0.
        val menuExitSlidePx = if (menuOpensBelowAnchor) (1f - progress) * -enterSlidePx else (1f - progress) * enterSlidePx

        val menuLayer = remember<GraphicsLayerScope.() -> Unit>(progress, menuScale, menuExitSlidePx, transformOrigin) {
            {
                alpha = progress
                scaleX = menuScale
                scaleY = menuScale
                translationY = menuExitSlidePx
                this.transformOrigin = transformOrigin
            }
        }
        // Caller's modifier comes first, so it wraps the offset and size constraints. Recorded
        // size is layout size, unaffected by the later layer scale.
        val menuPlacementModifier = modifier
            .offset { placement.offset }
            // Ширина по содержимому в пределах [PopupMenuPanelMinWidth, maxMenuWidth].
            .widthIn(min = PopupMenuPanelMinWidth, max = maxMenuWidth)
            .width(IntrinsicSize.Max)
            .zIndex(3f)
            .onGloballyPositioned { menuSize = it.size }
        // The layer precedes shadow, clip and background, so all of them fade, scale and slide
        // together.
        val menuPanelModifier = menuPlacementModifier
            .graphicsLayer(menuLayer)
            .shadow(elevation = AspanTheme.elevation.dialog, shape = menuShape)
            .clip(menuShape)
            .background(AspanTheme.colors.surface)
            .padding(vertical = AspanTheme.spacing.xs)
        Column(
            modifier = menuPanelModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}

/**
 * Clicking runs only onClick and does not change the menu's expanded state.
 */
@Composable
fun AspanPopupMenuItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    destructive: Boolean = false,
) {
    val colors = AspanTheme.colors
    // Text colour switches to the theme's error colour when destructive is true; otherwise it uses
    // the primary text colour.
    Text(
        // Минимальная высота 44 dp — удобная зона касания.
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 44.dp)
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = AspanTheme.spacing.lg, vertical = AspanTheme.spacing.md),
        text = text,
        color = if (destructive) colors.error else colors.primaryText,
        style = AspanTheme.typography.body,
    )
}
