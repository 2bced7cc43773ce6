/*
 * Shows a full-screen photo viewer that grows the photo from its thumbnail's bounds into a padded,
 * fitted rectangle, and shrinks it back when dismissed. PhotoViewerOverlay keeps the viewer
 * mounted in the overlay portal from the moment it opens until the exit animation reports that it
 * is finished, so the photo can animate away even after the caller clears visible or photoBytes.
 * It mounts only once the backdrop is ready, and it captures the origin bounds both when the
 * viewer opens and when it closes. PhotoViewerOverlayContent drives a 0-to-1 progress value from
 * the appearing flag and derives the photo's bounds, corner radius, scaling mode and button alpha
 * from it. System back, background taps, swipe and the close button all lead to onDismiss.
 */
package com.meltara.ui.components.media

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.meltara.ui.UiRes
import com.meltara.ui.close
import com.meltara.ui.components.overlay.BackdropSnapshot
import com.meltara.ui.components.overlay.PortalToOverlay
import com.meltara.ui.components.overlay.rememberOverlayBackdrop
import com.meltara.ui.icons.AspanIcons
import com.meltara.ui.layout.LocalScreenInsets
import com.meltara.ui.theme.AspanTheme
import kotlinx.coroutines.coroutineScope
import org.jetbrains.compose.resources.stringResource
import kotlin.math.roundToInt

@Composable
fun PhotoViewerOverlay(
    visible: Boolean,
    photoBytes: ByteArray?,
    contentDescription: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    originBoundsInRoot: Rect = Rect.Zero,
) {
    // These latest* values let the long-lived lambdas and the effect read the current arguments
    // without restarting whenever an argument changes.
    val latestOnDismiss by rememberUpdatedState(onDismiss)
    val latestOriginBounds by rememberUpdatedState(originBoundsInRoot)
    val latestPhotoBytes by rememberUpdatedState(photoBytes)
    val latestContentDescription by rememberUpdatedState(contentDescription)
    val latestModifier by rememberUpdatedState(modifier)
    // mounted means the portal content is present, and appearing gives the animation direction;
    // mounted stays true through the exit until onExitFinished clears it.
    val visibilityState = remember { PhotoViewerOverlayVisibility() }
    // The backdrop is requested while the viewer is visible or still mounted, so it stays
    // available during the exit animation.
    val backdropState = rememberOverlayBackdrop(visible || visibilityState.mounted)
    // Holds the last non-null bytes, so the exit animation can still draw the photo after the
    // caller passes null.
    var renderedPhotoBytes by remember { mutableStateOf<ByteArray?>(null) }
    var originBounds by remember { mutableStateOf(Rect.Zero) }

    // This runs during composition and only assigns non-null values, so renderedPhotoBytes never
    // returns to null once set.
    if (photoBytes != null) {
        renderedPhotoBytes = photoBytes
    }

    // The keys track whether bytes are present rather than the bytes themselves, so swapping one
    // photo for another does not rerun the effect.
    LaunchedEffect(visible, photoBytes != null, backdropState.ready) {
        // Opening needs all three conditions; while the viewer is visible with bytes but the
        // backdrop is not ready, neither branch runs and nothing is mounted yet.
        if (visible && photoBytes != null && backdropState.ready) {
            // An origin with zero width or height is stored as Rect.Zero, which the content treats
            // as having no origin and so uses the fallback rectangle.
            originBounds = latestOriginBounds.takeIf { it.width > 0f && it.height > 0f } ?: Rect.Zero
            visibilityState.mounted = true
            visibilityState.appearing = true
        } else if (!visible || photoBytes == null) {
            // Only a mounted viewer is closed, so hiding it before the backdrop became ready does
            // nothing.
            if (visibilityState.mounted) {
                // The origin is refreshed at close so the photo returns to where the thumbnail is
                // now; a zero-size live rectangle keeps the bounds captured at open.
                val liveBounds = latestOriginBounds
                if (liveBounds.width > 0f && liveBounds.height > 0f) {
                    originBounds = liveBounds
                }
                // Clearing appearing starts the exit inside the content, while mounted stays true
                // until that exit completes.
                visibilityState.appearing = false
            }
        }
    }

    val navigationHandleState = rememberNavigationEventState(NavigationEventInfo.None)
    // Back is intercepted only while the viewer is mounted and appearing, so during the exit
    // animation back events are not consumed here.
    NavigationBackHandler(
        state = navigationHandleState,
        isBackEnabled = visibilityState.mounted && visibilityState.appearing,
        onBackCompleted = { latestOnDismiss() }
    )

    PortalToOverlay(visible = visibilityState.mounted) {
        PhotoViewerOverlayContent(
            photoBytes = renderedPhotoBytes ?: latestPhotoBytes ?: return@PortalToOverlay,
            contentDescription = latestContentDescription,
            appearing = visibilityState.appearing,
            originBounds = originBounds,
            backdrop = backdropState.snapshot,
            onDismiss = { latestOnDismiss() },
            onExitFinished = { visibilityState.mounted = false },
            modifier = latestModifier,
        )
    }
}

@Composable
private fun PhotoViewerOverlayContent(
    photoBytes: ByteArray,
    contentDescription: String,
    appearing: Boolean,
    originBounds: Rect,
    backdrop: BackdropSnapshot?,
    onDismiss: () -> Unit,
    onExitFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val insets = LocalScreenInsets.current
    val theme = AspanTheme
    val motion = theme.motion
    val density = LocalDensity.current

    // The bitmap is decoded once per byte array and may be null, which the code below handles with
    // an aspect ratio of 1 and an empty photo box.
    val bitmap = remember(photoBytes) { decodeImageBitmap(photoBytes) }

    // 0 places the photo at its origin, and 1 places it at the fitted target.
    val progress = remember { Animatable(0f) }
    val swipe = rememberPhotoViewerSwipeState()
    val latestOnExitFinished by rememberUpdatedState(onExitFinished)

    // On appear, the swipe state resets and progress animates to 1. On exit, coroutineScope waits
    // for startPhotoViewerEntrance and any children it launches before latestOnExitFinished
    // unmounts the viewer.
    LaunchedEffect(appearing) {
        if (appearing) {
            swipe.reset()
            progress.animateTo(1f, tween(motion.slowMs, easing = motion.easeOut))
        } else {
            coroutineScope {
                startPhotoViewerEntrance(progress, motion, swipe)
            }
            latestOnExitFinished()
        }
    }

    val progressValue = progress.value
    // Dismiss gestures are enabled only once the entrance is nearly complete and the viewer is not
    // exiting.
    val dismissInteractive = appearing && progressValue > 0.98f
    // The buttons stay invisible until progress reaches 0.55, then fade in linearly; for example,
    // progress 0.775 gives (0.225 / 0.45) = 0.5.
    val chromeAlpha = ((progressValue - 0.55f) / 0.45f).coerceIn(0f, 1f)

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .zIndex(1f),
    ) {
        val screenW = constraints.maxWidth.toFloat()
        val screenH = constraints.maxHeight.toFloat()
        // The sides use the lg spacing, while the top and bottom add the screen insets; both
        // available sizes are clamped to at least 1 px.
        val padH = with(density) { theme.spacing.lg.toPx() }
        val padTop = with(density) { insets.top.toPx() + theme.spacing.lg.toPx() }
        val padBottom = with(density) { insets.bottom.toPx() + theme.spacing.lg.toPx() }
        // The aspect ratio stays 1 when there is no bitmap or its height is 0, which avoids
        // dividing by zero.
        var bitmapAspect = 1f
        val availW = (screenW - padH * 2f).coerceAtLeast(1f)
        val availH = (screenH - padTop - padBottom).coerceAtLeast(1f)
        val dismissDistancePx = PhotoViewerDefaults.DismissDistanceFraction * screenH
        val dragProgress = swipe.dragProgress(dismissDistancePx)
        val dragScale = swipe.scale(dismissDistancePx)
        // The buttons fade as the drag advances, on top of their entrance fade.
        val chromeSwipeAlpha = (chromeAlpha * (1f - dragProgress.coerceIn(0f, 1f))).coerceIn(0f, 1f)
        if (bitmap != null && bitmap.height > 0) {
            bitmapAspect = bitmap.width.toFloat() / bitmap.height
        }

        val fitted = heroFitRectIn(availW, availH, bitmapAspect)
        // Centres the fitted rectangle in the padded area; for example, screenW 1080, padH 48 and
        // fitted width 900 give left = 48 + (984 - 900) / 2 = 90.
        val target = fitted.heroTranslate(
            padH + (availW - fitted.width) / 2f,
            padTop + (availH - fitted.height) / 2f,
        )

        // Without usable thumbnail bounds, the photo grows from heroFallbackOrigin instead.
        val fallbackHero = if (originBounds.width > 0f && originBounds.height > 0f) {
            originBounds
        } else {
            heroFallbackOrigin(screenW, screenH, availW, availH)
        }
        val viewerRadius = with(density) { theme.radius.md.toPx() }
        // With real thumbnail bounds the radius stays at viewerRadius; from the fallback it starts
        // at half of heroMinDimension.
        val heroOriginRadius = if (originBounds.width > 0f && originBounds.height > 0f) viewerRadius else fallbackHero.heroMinDimension / 2f
        val animatedBounds = heroLerpRect(fallbackHero, target, progressValue)
        val animatedRadius = heroLerp(heroOriginRadius, viewerRadius, progressValue)

        // The full-screen layer turns swipes and taps anywhere into dismissal, but only while
        // dismissInteractive is true.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .photoViewerSwipeDismiss(
                    swipe,
                    dismissInteractive,
                    dismissDistancePx,
                    onDismiss,
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = dismissInteractive,
                    onClick = onDismiss,
                ),
        ) {
            PhotoViewerBackdropLayer(
                backdrop,
                progressValue,
                dragProgress,
            )
            // Offset and size follow the animated bounds in layout, while the drag translation and
            // scale are applied in the graphics layer on top of that.
            Box(
                modifier = Modifier
                    .offset {
                        IntOffset(
                            animatedBounds.left.roundToInt(),
                            animatedBounds.top.roundToInt(),
                        )
                    }
                    .size(
                        width = with(density) { (animatedBounds.right - animatedBounds.left).toDp() },
                        height = with(density) { (animatedBounds.bottom - animatedBounds.top).toDp() },
                    )
                    .graphicsLayer {
                        translationY = swipe.offsetY
                        scaleX = dragScale
                        scaleY = dragScale
                    }
                    .clip(RoundedCornerShape(with(density) { animatedRadius.toDp() }))
                    // Consumes taps on the photo so they don't reach the dismiss layer behind it.
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {},
                    ),
                contentAlignment = Alignment.Center,
            ) {
                if (bitmap != null) {
                    // Crop is used below progress 0.85 so the photo fills the thumbnail-shaped
                    // rectangle, and Fit is used after that so the whole photo shows.
                    Image(
                        bitmap = bitmap,
                        contentDescription = contentDescription,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = if (progressValue < 0.85f) ContentScale.Crop else ContentScale.Fit,
                    )
                }
            }
        }

        // The close button must be more than half visible and dismissInteractive must be true
        // before it accepts taps, so a faded button cannot be hit.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .graphicsLayer { alpha = chromeSwipeAlpha }
                .padding(
                    top = insets.top + theme.spacing.lg,
                    end = theme.spacing.lg,
                )
                .size(40.dp)
                .clip(CircleShape)
                .background(theme.colors.surface.copy(alpha = 0.92f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = dismissInteractive && chromeSwipeAlpha > 0.5f,
                    role = Role.Button,
                    onClick = onDismiss,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = AspanIcons.close,
                contentDescription = stringResource(UiRes.string.close),
                modifier = Modifier.size(20.dp),
                tint = theme.colors.primaryText,
            )
        }
    }
}
