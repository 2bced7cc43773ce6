/*
 * Shows a modal alert card above a blurred, dimmed backdrop and keeps it alive through its exit
 * motion. AspanDialog turns the boolean visible into two flags, mounted and appearing: entering
 * waits for the backdrop to be ready, then sets both. Leaving clears only appearing, so
 * DialogOverlayContent can run its fade and scale-out and then clear mounted through
 * onExitFinished. The portal content stays composed exactly as long as mounted is true. While
 * loading, or while leaving, back, scrim tap and the buttons offer no way to dismiss or confirm.
 */
package com.meltara.ui.components.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState

import com.meltara.ui.UiRes
import com.meltara.ui.cancel
import com.meltara.ui.confirm
import com.meltara.ui.components.button.PrimaryButton
import com.meltara.ui.components.button.SecondaryButton
import com.meltara.ui.components.overlay.BackdropBlur
import com.meltara.ui.components.overlay.BackdropBlurDefaults
import com.meltara.ui.components.overlay.BackdropSnapshot
import com.meltara.ui.components.overlay.OverlayBackdropState
import com.meltara.ui.components.overlay.PortalToOverlay
import com.meltara.ui.components.overlay.Scrim
import com.meltara.ui.components.overlay.rememberOverlayBackdrop
import com.meltara.ui.theme.AspanTheme

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

/**
 * Caps the card surface, because the gutter padding comes before widthIn in the modifier chain and
 * so lies outside this limit.
 */
private val DialogMaxWidth = 400.dp

/**
 * App-wide alert dialog — a card over a blurred backdrop and a dimming scrim, rendered through the overlay portal.
 * The [visible] API is boolean, but the component keeps the card mounted long enough to fade/scale out.
 */
@Composable
fun AspanDialog(
    visible: Boolean,
    title: String,
    message: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    type: DialogType = DialogType.Confirmation,
    confirmText: String = stringResource(UiRes.string.confirm),
    cancelText: String = stringResource(UiRes.string.cancel),
    loading: Boolean = false,
) {
    // Survives recomposition independent of inputs; updated by the effect below.
    val visibility = remember { DialogVisibility() }
    // The backdrop is requested while the card is still mounted, not just while visible. When
    // visible turns false, mounted stays true until the exit animation ends, so the backdrop is
    // still requested for the whole fade-out.
    val backdropState = rememberOverlayBackdrop(visible || visibility.mounted)
    // Latest-value holders read by the portal content.
    val latestDismiss = rememberUpdatedState(onDismiss)
    val latestConfirm = rememberUpdatedState(onConfirm)
    val latestTitle = rememberUpdatedState(title)
    val latestMessage = rememberUpdatedState(message)
    val latestModifier = rememberUpdatedState(modifier)
    val latestType = rememberUpdatedState(type)
    val latestConfirmText = rememberUpdatedState(confirmText)
    val latestCancelText = rememberUpdatedState(cancelText)
    val latestLoading = rememberUpdatedState(loading)

    // On exit set appearing = false; on enter, wait for the backdrop to be ready before mounting and appearing.
    LaunchedEffect(visible, backdropState.ready) {
        // Both conditions must hold. If visible is true but the backdrop is not ready yet, nothing
        // happens until ready changes and this effect reruns.
        if (visible && backdropState.ready) {
            visibility.mounted = true
            visibility.appearing = true
        } else if (!visible && visibility.mounted) {
            // mounted is left true here; it is cleared only when the overlay content reports that
            // its exit animation has finished. If visible drops before the dialog ever mounted,
            // neither branch runs.
            visibility.appearing = false
        }
    }

    // System back dismisses, but only while actually showing — not while loading or already leaving.
    val backState = rememberNavigationEventState(NavigationEventInfo.None)
    // Back is enabled only while mounted and appearing and not loading, so a back press during
    // loading or during the exit fade never calls onDismiss.
    NavigationBackHandler(
        state = backState,
        isBackEnabled = visibility.mounted && visibility.appearing && !loading,
        onBackCompleted = { latestDismiss.value() },
    )

    // The portal follows mounted rather than visible, so the content outlives visible by the
    // length of its exit animation.
    PortalToOverlay(visible = visibility.mounted) {
        // onExitFinished closes the cycle by clearing mounted, which removes this portal subtree
        // and stops the backdrop request on the next composition.
        DialogOverlayContent(
            backdrop = backdropState.snapshot,
            appearing = visibility.appearing,
            title = latestTitle.value,
            message = latestMessage.value,
            onDismiss = { latestDismiss.value() },
            onConfirm = { latestConfirm.value() },
            onExitFinished = { visibility.mounted = false },
            modifier = latestModifier.value,
            type = latestType.value,
            confirmText = latestConfirmText.value,
            cancelText = latestCancelText.value,
            loading = latestLoading.value,
        )
    }
}

/**
 * Portal subtree that owns its enter/exit motion and reports the exit finishing through [onExitFinished].
 */
@Composable
private fun DialogOverlayContent(
    backdrop: BackdropSnapshot?,
    appearing: Boolean,
    title: String,
    message: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    onExitFinished: () -> Unit,
    modifier: Modifier,
    type: DialogType,
    confirmText: String,
    cancelText: String,
    loading: Boolean,
) {
    val colors = AspanTheme.colors
    val motion = AspanTheme.motion
    val shape = RoundedCornerShape(AspanTheme.radius.lg)
    val cardPadding = AspanTheme.spacing.xl
    val gutter = AspanTheme.spacing.lg
    val scrimColor = BackdropBlurDefaults.scrimColor

    // Both animatables start hidden, at alpha 0 and EnterStartScale, so the first frame shows
    // nothing. Because they are remembered, a reversal partway through an animation continues from
    // the current value instead of jumping.
    val contentAlpha = remember { Animatable(0f) }
    val scale = remember { Animatable(DialogAnimation.EnterStartScale) }
    // The exit callback is read when the animation ends, which can be several frames after this
    // composition, so the latest lambda is used.
    val latestExit = rememberUpdatedState(onExitFinished)

    // Drive the entrance and the exit. On exit the card fades/scales out, then tells the caller it's gone.
    LaunchedEffect(appearing) {
        // Entering uses the fast duration with ease-out; leaving below uses the normal duration
        // with ease-in.
        if (appearing) {
            val fade = tween<Float>(durationMillis = motion.fastMs, easing = motion.easeOut)
            // coroutineScope suspends until both launched animations complete, so alpha and scale
            // run in parallel and the block ends only when both are done.
            coroutineScope {
                launch { contentAlpha.animateTo(1f, fade) }
                launch { scale.animateTo(DialogAnimation.VisibleScale, fade) }
            }
        } else {
            val fade = tween<Float>(durationMillis = motion.normalMs, easing = motion.easeIn)
            coroutineScope {
                launch { contentAlpha.animateTo(0f, fade) }
                launch { scale.animateTo(0.94f, fade) }
            }
            // This is reached only after both exit animations finish. If appearing turns true
            // again mid-exit, the effect is cancelled and restarted, so this call is skipped and
            // the card stays mounted and animates back in.
            latestExit.value()
        }
    }
    // Reading the animated values during composition makes this composable recompose on every
    // animation frame; the graphicsLayer blocks capture these snapshots.
    val alpha = contentAlpha.value
    val cardScale = scale.value

    // Only the entering, not-loading dialog dismisses on a scrim tap.
    val interactionActive = appearing && !loading

    // This full-screen box centres the card and stacks the backdrop layer beneath it in
    // declaration order.
    Box(modifier = Modifier.fillMaxSize().zIndex(1f), contentAlignment = Alignment.Center) {
        // Backdrop layer — blurred backdrop with the scrim on top, both faded with the content alpha.
        Box(modifier = Modifier.fillMaxSize().graphicsLayer { this.alpha = alpha }, contentAlignment = Alignment.TopStart) {
            // The blur is drawn first and the scrim on top of it. The snapshot is nullable, so
            // this can be composed before a snapshot exists.
            BackdropBlur(backdrop, Modifier.fillMaxSize(), BackdropBlurDefaults.radius)
            Scrim(color = scrimColor, onClick = if (interactionActive) onDismiss else null)
        }
        // The caller's modifier comes first, so it applies outside the gutter and width cap.
        // graphicsLayer sits before shadow and clip, so the shadow fades and scales together with
        // the card.
        Column(
            modifier = modifier
                .zIndex(1f)
                .padding(horizontal = gutter)
                .widthIn(max = DialogMaxWidth)
                .fillMaxWidth()
                .graphicsLayer { this.alpha = alpha; scaleX = cardScale; scaleY = cardScale }
                .shadow(elevation = AspanTheme.elevation.dialog, shape = shape)
                .clip(shape)
                .background(colors.surface)
                // Absorb taps on the card so they don't reach the scrim.
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { }
                .padding(cardPadding),
            verticalArrangement = Arrangement.spacedBy(AspanTheme.spacing.md),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = title, style = AspanTheme.typography.title, color = colors.primaryText)
            Text(text = message, style = AspanTheme.typography.body, color = colors.secondaryText)
            // While loading, the spinner replaces the buttons, so neither confirm nor cancel can
            // be pressed.
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp, color = colors.primaryText)
            } else {
                Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(AspanTheme.spacing.sm)) {
                    // The Information type drops the cancel button; the confirm button's weight
                    // then gives it the full row width.
                    if (type != DialogType.Information) {
                        SecondaryButton(cancelText, onDismiss, Modifier.weight(1f))
                    }
                    // The confirm button is declared last, so it sits at the end of the row after
                    // the cancel button.
                    PrimaryButton(confirmText, onConfirm, Modifier.weight(1f))
                }
            }
        }
    }
}
