/*
 * Shows a full-screen photo viewer that grows from an on-screen origin rectangle into a fitted
 * frame, then shrinks back before it leaves the overlay. ProfilePhotoViewer handles the lifecycle.
 * It keeps a mounted/appearing pair in a PhotoViewerVisibility holder, waits for the overlay
 * backdrop to be ready before mounting, and sends back navigation to onDismiss.
 * ProfilePhotoViewerContent drives an Animatable progress between 0 and 1, interpolating the frame
 * rect and corner radius from it. It calls onExitFinished only once the collapse is done, and that
 * call is what clears mounted. Inputs pass through rememberUpdatedState so that effects and
 * lambdas read the newest values without restarting.
 */
package com.meltara.ui.components.media

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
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
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.meltara.ui.UiRes
import com.meltara.ui.account_profile_change_photo
import com.meltara.ui.account_profile_remove_photo
import com.meltara.ui.account_profile_view_photo_cd
import com.meltara.ui.close
import com.meltara.ui.components.loading.CircularLoader
import com.meltara.ui.components.loading.LoaderSize
import com.meltara.ui.components.overlay.BackdropSnapshot
import com.meltara.ui.components.overlay.PortalToOverlay
import com.meltara.ui.components.overlay.rememberOverlayBackdrop
import com.meltara.ui.components.text.Text
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.layout.LocalScreenInsets
import com.meltara.ui.theme.AspanTheme
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

/**
 * Callers only flip visible. Once visible turns false the viewer stays mounted until its collapse
 * animation ends, so the overlay content outlives the request to hide it.
 */
@Composable
fun ProfilePhotoViewer(
    visible: Boolean,
    photoBytes: ByteArray?,
    originBoundsInRoot: Rect,
    onDismiss: () -> Unit,
    onReplace: () -> Unit,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
) {
    val visibility = remember { PhotoViewerVisibility() }
    // The backdrop is requested while the viewer is visible or still mounted, which keeps it alive
    // through the closing animation.
    val backdropState = rememberOverlayBackdrop(visible || visibility.mounted)
    // These wrappers let the portal lambdas, the back handler and the LaunchedEffect read the
    // newest callbacks, bytes, origin and modifier without being re-keyed on them.
    val latestDismiss = rememberUpdatedState(onDismiss)
    val latestReplace = rememberUpdatedState(onReplace)
    val latestRemove = rememberUpdatedState(onRemove)
    val latestPhotoBytes = rememberUpdatedState(photoBytes)
    val latestLoading = rememberUpdatedState(loading)
    val latestOrigin = rememberUpdatedState(originBoundsInRoot)
    val latestModifier = rememberUpdatedState(modifier)
    // The rect the frame grows from and returns to. Rect.Zero marks "no usable origin", which the
    // content replaces with heroFallbackOrigin.
    var openOrigin by remember { mutableStateOf(Rect.Zero) }

    // Keyed on visible and ready, so opening waits for the backdrop. If visible becomes true
    // before ready, nothing happens until ready changes.
    LaunchedEffect(visible, backdropState.ready) {
        when {
            visible && backdropState.ready -> {
                val origin = latestOrigin.value
                val width = origin.right - origin.left
                val height = origin.bottom - origin.top
                // An origin without positive width and height, such as a 0×40 rect, is stored as
                // Rect.Zero rather than used.
                openOrigin = if (width > 0f && height > 0f) origin else Rect.Zero
                visibility.mounted = true
                visibility.appearing = true
            }

            // Closing only applies once mounted, so visible=false before any mount does nothing.
            !visible && visibility.mounted -> {
                val origin = latestOrigin.value
                val width = origin.right - origin.left
                val height = origin.bottom - origin.top
                // On close the origin is refreshed only when it is valid, so the collapse aims at
                // the current origin if there is one and otherwise at the opening origin.
                if (width > 0f && height > 0f) {
                    openOrigin = origin
                }
                // Setting appearing to false starts the collapse in the content. mounted stays
                // true until onExitFinished runs.
                visibility.appearing = false
            }
        }
    }

    val backState = rememberNavigationEventState(NavigationEventInfo.None)
    // Back is consumed only while the viewer is mounted, fully appearing and not loading. During
    // loading or a collapse this handler is disabled.
    NavigationBackHandler(
        state = backState,
        isBackEnabled = visibility.mounted && visibility.appearing && !loading,
        onBackCompleted = { latestDismiss.value() },
    )

    // The portal follows mounted, not visible, so content stays in the overlay while it animates
    // out.
    PortalToOverlay(
        visible = visibility.mounted,
    ) {
        // Callbacks are forwarded as lambdas that read the latest state, so a recomposed parent's
        // new callbacks take effect without remounting the content.
        ProfilePhotoViewerContent(
            photoBytes = latestPhotoBytes.value,
            loading = latestLoading.value,
            appearing = visibility.appearing,
            originBounds = openOrigin,
            backdrop = backdropState.snapshot,
            onDismiss = {
                latestDismiss.value()
            },
            onReplace = {
                latestReplace.value()
            },
            onRemove = {
                latestRemove.value()
            },
            onExitFinished = {
                visibility.mounted = false
            },
            modifier = latestModifier.value,
        )
    }
}

/**
 * Lays out the animated photo frame over the backdrop, with a close button at the top and
 * replace/remove actions at the bottom. All geometry is recomputed from expanded.value on each
 * recomposition.
 */
@Composable
private fun ProfilePhotoViewerContent(
    photoBytes: ByteArray?,
    loading: Boolean,
    appearing: Boolean,
    originBounds: Rect,
    backdrop: BackdropSnapshot?,
    onDismiss: () -> Unit,
    onReplace: () -> Unit,
    onRemove: () -> Unit,
    onExitFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val insets = LocalScreenInsets.current
    val motion = AspanTheme.motion
    val density = LocalDensity.current
    // Decoding is keyed on photoBytes, and ByteArray equality is by reference, so a new array
    // decodes again even with the same contents. Null yields no bitmap.
    val imageBitmap = remember(photoBytes) {
        photoBytes?.let { decodeImageBitmap(it) }
    }
    // 0 means the frame sits on the origin and 1 means it fills the fitted target.
    val expanded = remember { Animatable(0f) }
    val swipeState = rememberPhotoViewerSwipeState()
    val latestExit = rememberUpdatedState(onExitFinished)

    // When appearing flips, this effect restarts and cancels any running animation. The new
    // animateTo therefore starts from the current value, which lets an interrupted open reverse
    // smoothly.
    LaunchedEffect(appearing) {
        if (appearing) {
            // Clears any leftover drag offset so each opening starts at rest.
            swipeState.reset()
            expanded.animateTo(
                targetValue = 1f,
                animationSpec = tween(motion.slowMs, easing = motion.easeOut),
            )
        } else {
            // Collapse back to the origin and settle the swipe before unmounting.
            coroutineScope {
                launch {
                    expanded.animateTo(
                        targetValue = 0f,
                        animationSpec = tween(motion.slowMs, easing = motion.easeOut),
                    )
                }
                launch {
                    swipeState.reset()
                }
            }
            // Calling this clears mounted in the parent, which removes the portal content.
            latestExit.value()
        }
    }

    val progress = expanded.value
    // Dismissal is blocked until progress passes 0.98, so a tap during the opening animation
    // cannot close the viewer mid-flight.
    val dismissEnabled = appearing && !loading && progress > 0.98f
    // Stays at 0 until progress reaches 0.55, then rises linearly to 1 at progress 1. For example,
    // progress 0.775 gives 0.225/0.45 = 0.5.
    val chromeFade = ((progress - 0.55f) / 0.45f).coerceIn(0f, 1f)
    val backgroundModifier = modifier
        .fillMaxSize()
        .zIndex(1f)

    BoxWithConstraints(
        modifier = backgroundModifier,
    ) {
        val screenWidthPx = constraints.maxWidth.toFloat()
        val screenHeightPx = constraints.maxHeight.toFloat()
        val horizontalPad = with(density) { AspanTheme.spacing.lg.toPx() }
        val topPad = with(density) { insets.top.toPx() + AspanTheme.spacing.lg.toPx() }
        val bottomPad = with(density) {
            // The bottom padding reserves 56dp above the bottom inset and spacing for the action
            // row.
            insets.bottom.toPx() + AspanTheme.spacing.lg.toPx() + 56.dp.toPx()
        }
        // The floor of 1px keeps the fit inputs positive on tiny constraints. For example, a
        // 1080px screen with 48px padding per side leaves 984px.
        val availableWidth = (screenWidthPx - horizontalPad * 2f).coerceAtLeast(1f)
        val availableHeight = (screenHeightPx - topPad - bottomPad).coerceAtLeast(1f)
        // The drag distance that counts as a dismissal, as a fraction of the screen height. It
        // feeds both the visual progress and the swipe scale.
        val dismissThreshold = screenHeightPx * PhotoViewerDefaults.DismissDistanceFraction
        val dismissVisual = swipeState.dragProgress(dismissThreshold)
        val swipeScale = swipeState.scale(dismissThreshold)
        // Chrome fades out as the user drags. With chromeFade 1 and a drag progress of 0.3,
        // opacity is 0.7.
        val chromeOpacity = (chromeFade * (1f - dismissVisual.coerceIn(0f, 1f)))
            .coerceIn(0f, 1f)

        // Without a bitmap, or with a zero height, the aspect falls back to 1, which also avoids
        // dividing by zero.
        val aspect = if (imageBitmap != null && imageBitmap.height > 0) {
            imageBitmap.width.toFloat() / imageBitmap.height.toFloat()
        } else {
            1f
        }
        val fitLocal = heroFitRectIn(availableWidth, availableHeight, aspect)
        // Centers the fitted rect inside the padded area. With availableWidth 984, a fitted width
        // of 800 and a pad of 48, left is 48 + 92 = 140.
        val contentLeft = horizontalPad + (availableWidth - (fitLocal.right - fitLocal.left)) / 2f
        val contentTop = topPad + (availableHeight - (fitLocal.bottom - fitLocal.top)) / 2f
        val targetInRoot = fitLocal.heroTranslate(contentLeft, contentTop)
        val sourceInRoot = if (
            originBounds.right - originBounds.left > 0f &&
            originBounds.bottom - originBounds.top > 0f
        ) {
            originBounds
        } else {
            // Used when the origin is empty, for example when the parent stored Rect.Zero.
            heroFallbackOrigin(
                screenW = screenWidthPx,
                screenH = screenHeightPx,
                availW = availableWidth,
                availH = availableHeight,
            )
        }

        val frame = heroLerpRect(sourceInRoot, targetInRoot, progress)
        // The start radius is half of heroMinDimension, so a 96×96 origin begins with a radius of
        // 48 and then interpolates toward the md radius.
        val sourceRadius = sourceInRoot.heroMinDimension / 2f
        val targetRadius = with(density) { AspanTheme.radius.md.toPx() }
        val frameRadius = heroLerp(sourceRadius, targetRadius, progress)

        // The swipe gesture and the tap outside the photo share dismissEnabled, so neither can
        // dismiss during an animation or while loading.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .photoViewerSwipeDismiss(
                    state = swipeState,
                    enabled = dismissEnabled,
                    thresholdPx = dismissThreshold,
                    onDismissRequest = onDismiss,
                )
                .clickable(
                    indication = null,
                    enabled = dismissEnabled,
                    onClick = onDismiss,
                    interactionSource = remember { MutableInteractionSource() },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            PhotoViewerBackdropLayer(
                snapshot = backdrop,
                heroProgress = progress,
                dragProgress = dismissVisual,
            )

            // The frame is placed by offset and size in layout, while swipe effects stay in
            // graphicsLayer.
            Box(
                modifier = Modifier
                    .offset {
                        IntOffset(
                            x = frame.left.roundToInt(),
                            y = frame.top.roundToInt(),
                        )
                    }
                    .size(
                        width = with(density) { (frame.right - frame.left).toDp() },
                        height = with(density) { (frame.bottom - frame.top).toDp() },
                    )
                    .graphicsLayer {
                        // Drag translation and scale are applied in graphicsLayer, so dragging
                        // does not change the laid-out frame and hit areas.
                        translationY = swipeState.offsetY
                        scaleX = swipeScale
                        scaleY = swipeScale
                    }
                    .clip(RoundedCornerShape(with(density) { frameRadius.toDp() }))
                    // Consumes taps on the photo so they don't dismiss the viewer.
                    .clickable(
                        indication = null,
                        onClick = {},
                        interactionSource = remember { MutableInteractionSource() },
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // While loading with no bitmap, a spinner is shown. With neither, the frame stays
                // empty.
                when {
                    loading && imageBitmap == null -> {
                        CircularLoader(size = LoaderSize.Medium)
                    }

                    imageBitmap != null -> {
                        val description = stringResource(
                            UiRes.string.account_profile_view_photo_cd,
                        )
                        // Crop fills the frame while it is still near the origin shape. From
                        // progress 0.85 on, Fit shows the whole photo inside the final frame.
                        val scale = if (progress < 0.85f) {
                            ContentScale.Crop
                        } else {
                            ContentScale.Fit
                        }
                        Image(
                            bitmap = imageBitmap,
                            contentDescription = description,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = scale,
                        )
                    }
                }
            }
        }

        // The close button ignores taps until the chrome is more than half opaque, which also
        // requires progress above 0.775.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .graphicsLayer { alpha = chromeOpacity }
                .padding(top = insets.top + AspanTheme.spacing.lg, end = AspanTheme.spacing.lg)
                .size(40.dp)
                .clip(CircleShape)
                .background(AspanTheme.colors.surface.copy(alpha = 0.92f))
                .clickable(
                    indication = null,
                    enabled = dismissEnabled && chromeOpacity > 0.5f,
                    role = Role.Button,
                    onClick = onDismiss,
                    interactionSource = remember { MutableInteractionSource() },
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = AspanIcons.close,
                contentDescription = stringResource(UiRes.string.close),
                modifier = Modifier.size(20.dp),
                tint = AspanTheme.colors.primaryText,
            )
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .graphicsLayer { alpha = chromeOpacity }
                .padding(
                    start = AspanTheme.spacing.lg,
                    end = AspanTheme.spacing.lg,
                    bottom = insets.bottom + AspanTheme.spacing.lg,
                ),
            horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xl),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The replace action is gated on chrome opacity rather than the 0.98 progress rule, so
            // it becomes tappable slightly earlier than tap-to-dismiss.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(AspanTheme.radius.md))
                    .clickable(
                        indication = null,
                        enabled = appearing && !loading && chromeOpacity > 0.5f,
                        role = Role.Button,
                        onClick = onReplace,
                        interactionSource = remember { MutableInteractionSource() },
                    )
                    .padding(
                        horizontal = AspanTheme.spacing.md,
                        vertical = AspanTheme.spacing.sm,
                    ),
                horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.xs),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = AspanIcons.edit,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = Color.White,
                )
                Text(
                    text = stringResource(UiRes.string.account_profile_change_photo),
                    style = AspanTheme.typography.bodySmall,
                    color = Color.White,
                )
            }
            // The remove action shares the replace action's enabled rule, so both stay off while
            // loading or collapsing.
            Text(
                text = stringResource(UiRes.string.account_profile_remove_photo),
                style = AspanTheme.typography.bodySmall,
                color = AspanTheme.colors.error,
                modifier = Modifier
                    .clip(RoundedCornerShape(AspanTheme.radius.md))
                    .clickable(
                        indication = null,
                        enabled = appearing && !loading && chromeOpacity > 0.5f,
                        role = Role.Button,
                        onClick = onRemove,
                        interactionSource = remember { MutableInteractionSource() },
                    )
                    .padding(
                        horizontal = AspanTheme.spacing.md,
                        vertical = AspanTheme.spacing.sm,
                    ),
            )
        }
    }
}
