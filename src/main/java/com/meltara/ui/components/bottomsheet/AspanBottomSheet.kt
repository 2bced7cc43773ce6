/*
 * A modal bottom sheet that slides up in an overlay above a blurred, scrimmed backdrop, plus a
 * static sheet panel with the same shape and grabber. The public modal composable keeps mount and
 * appear flags in a SheetVisibility holder. It mounts the portal only once the backdrop is ready,
 * and keeps the portal mounted until the exit animation reports that it has finished. Inside, one
 * vertical offset is fed by drag, nested scroll, fling and spring animations, and an enter
 * progress value is added on top of it. That combined offset drives both the panel translation and
 * the scrim alpha. Dismiss gestures only call onDismissRequest; the exit animation starts when the
 * caller turns visible to false.
 */
package com.meltara.ui.components.bottomsheet

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.meltara.ui.components.overlay.BackdropBlur
import com.meltara.ui.components.overlay.BackdropBlurDefaults
import com.meltara.ui.components.overlay.BackdropSnapshot
import com.meltara.ui.components.overlay.PortalToOverlay
import com.meltara.ui.components.overlay.Scrim
import com.meltara.ui.components.overlay.rememberOverlayBackdrop
import com.meltara.ui.layout.LocalScreenInsets
import com.meltara.ui.layout.ProvideComfortableBringIntoView
import com.meltara.ui.theme.AspanTheme
import kotlinx.coroutines.launch

/**
 * A single shared instance is the default, so the default argument is the same object on every
 * recomposition and does not re-key the threshold remember below.
 */
private val DefaultGestureConfig = ModalBottomSheetGestureConfig()

/**
 * Aspan modal bottom sheet.
 *
 * - Overlay mode is rendered via [PortalToOverlay].
 * - Dragging the sheet, nested scroll, tapping the scrim and back navigation can all dismiss.
 * - Exit gestures continuously animate the same panel and scrim that initial animations use.
 */
@Composable
fun AspanModalBottomSheet(
	visible: Boolean,
	onDismissRequest: () -> Unit,
	modifier: Modifier = Modifier,
	dismissEnabled: Boolean = true,
	gestureConfig: ModalBottomSheetGestureConfig = DefaultGestureConfig,
	content: @Composable ColumnScope.() -> Unit
) {
	val state = remember { SheetVisibility() }
	// The backdrop is requested while visible or still mounted, so it stays available during the
	// exit animation.
	val backdropState = rememberOverlayBackdrop(visible = visible || state.mounted)
	// Lambdas created in earlier compositions read these holders, so they always see the latest
	// arguments.
	val currentOnDismissRequest by rememberUpdatedState(onDismissRequest)
  val currentModifier by rememberUpdatedState(modifier)
  val currentDismissEnabled by rememberUpdatedState(dismissEnabled)
  val currentGestureConfig by rememberUpdatedState(gestureConfig)
	val currentContent by rememberUpdatedState(content)

	// Mounting waits for the backdrop: if visible is true but ready is false, nothing happens
	// until ready flips. If hidden and never mounted, neither branch runs.
	LaunchedEffect(visible, backdropState.ready) {
		when {
			visible && backdropState.ready -> {
				state.mounted = true
				state.appearing = true
			}

			!visible && state.mounted -> {
				// Keep the node mounted while reverse animation runs, then unmount.
				state.appearing = false
			}
		}
	}

	// Back is handled only while the sheet is mounted, appearing and dismissable, and completing
	// it only requests dismissal.
	val backEventState = rememberNavigationEventState(NavigationEventInfo.None)
	NavigationBackHandler(
		state = backEventState,
		isBackEnabled = state.mounted && state.appearing && dismissEnabled,
		onBackCompleted = { currentOnDismissRequest() }
	)

	// onExitFinished clears mounted, which removes the portal and, once visible is false, drops
	// the backdrop request above.
	PortalToOverlay(visible = state.mounted) {
		ModalBottomSheetContent(
			backdrop = backdropState.snapshot,
			appearing = state.appearing,
			onDismissRequest = {
				currentOnDismissRequest()
			},
			onExitFinished = {
				state.mounted = false
			},
			modifier = currentModifier,
      dismissEnabled = currentDismissEnabled,
      gestureConfig = currentGestureConfig,
			content = currentContent
		)
	}
}

@Composable
private fun ModalBottomSheetContent(
	backdrop: BackdropSnapshot?,
	appearing: Boolean,
	onDismissRequest: () -> Unit,
	onExitFinished: () -> Unit,
	modifier: Modifier,
  dismissEnabled: Boolean,
  gestureConfig: ModalBottomSheetGestureConfig,
	content: @Composable ColumnScope.() -> Unit
) {
	val colors = AspanTheme.colors
	val scope = rememberCoroutineScope()
	val density = LocalDensity.current
	val resolvedScrimColor = BackdropBlurDefaults.scrimColor

	val currentOnDismiss by rememberUpdatedState(onDismissRequest)
	val currentOnExitFinished by rememberUpdatedState(onExitFinished)
  val currentDismissEnabled by rememberUpdatedState(dismissEnabled)

	// Offset from the resting position in pixels, where 0 means fully raised; dragging never takes
	// it below 0.
	var sheetOffset by remember { mutableFloatStateOf(0f) }
	// Snapped to sheetOffset before each run so a spring starts where the drag or the enter left
	// off.
	val offsetAnim = remember { Animatable(0f) }
	var sheetHeight by remember { mutableFloatStateOf(0f) }
	// Written during layout and used as the exit target, so the sheet ends fully below its own
	// height and the available height.
	var progressDenomPx by remember { mutableFloatStateOf(1f) }
	// The last computed maximum sheet height, used to turn enter progress into pixels when an exit
	// interrupts the enter.
	var maxHeightPxForProgress by remember { mutableFloatStateOf(1f) }
	// Holds the running settle job so that a new drag, settle or enter cancels it first.
	val animationJob = remember { AnimationJobHolder() }
	// Fling velocity captured at dismissal so the exit spring continues the user's motion.
	var pendingExitVelocityY by remember { mutableFloatStateOf(0f) }

  // Example: with a 600 px sheet, a fraction of 0.25 and a 100.dp minimum at density 2, 150 px is
  // raised to 200 px.
  val dismissThresholdPx = remember(sheetHeight, density, gestureConfig) {
    sheetHeight.times(gestureConfig.dismissThresholdFraction)
        .coerceAtLeast(with(density) { gestureConfig.dismissThresholdMin.toPx() })
  }
  val flingVelocityPx = with(density) { gestureConfig.flingVelocity.toPx() }
  val currentSheetOffset by rememberUpdatedState(sheetOffset)
  val currentDismissThresholdPx by rememberUpdatedState(dismissThresholdPx)
  val currentFlingVelocityPx by rememberUpdatedState(flingVelocityPx)

	// Gestures stay off until the enter spring has settled.
	var enterComplete by remember { mutableStateOf(false) }
	val gesturesEnabled by rememberUpdatedState(dismissEnabled && enterComplete)

	// Positive deltas move the sheet down; any running settle is cancelled so the finger takes
	// over.
	fun applyDragDelta(deltaY: Float) {
		if (!currentDismissEnabled) return
		animationJob.cancel()
		sheetOffset = (sheetOffset + deltaY).coerceAtLeast(0f)
	}

	// Each frame is written back to sheetOffset, and the final value is stored again after the
	// spring ends.
	suspend fun animateOffsetTo(target: Float, initialVelocity: Float = 0f) {
		offsetAnim.snapTo(sheetOffset)
		offsetAnim.animateTo(
			targetValue = target,
			animationSpec = spring(dampingRatio = 1f, stiffness = 1500f),
			initialVelocity = initialVelocity
		) {
			sheetOffset = value
		}
		sheetOffset = offsetAnim.value
	}

	// Example: with a threshold of 150 px, an offset of 180 dismisses even at zero velocity, and
	// an offset of 50 dismisses only at fling velocity or faster. Otherwise the sheet springs back
	// to 0. Dismissal does not animate here; it stores the velocity, with upward velocity clamped
	// to 0, and asks the caller to hide.
	fun settleOrDismiss(velocityY: Float) {
		animationJob.cancel()
		animationJob.setJob(
			scope.launch {
				if (!currentDismissEnabled) {
					animateOffsetTo(0f, velocityY)
					return@launch
				}

				val shouldDismiss =
					currentSheetOffset >= currentDismissThresholdPx || velocityY >= currentFlingVelocityPx
				if (shouldDismiss) {
					pendingExitVelocityY = velocityY.coerceAtLeast(0f)
					currentOnDismiss()
				} else {
					animateOffsetTo(0f, velocityY)
				}
			}
		)
	}

	// Used by the scrim tap, so the exit starts with no velocity.
	fun requestDismiss() {
		if (!currentDismissEnabled) return
		pendingExitVelocityY = 0f
		currentOnDismiss()
	}

	// The nested scroll connection is remembered once, so it calls the latest handlers through
	// these holders.
	val currentApplyDrag by rememberUpdatedState({ delta: Float -> applyDragDelta(delta) })
	val currentSettle by rememberUpdatedState({ velocity: Float -> settleOrDismiss(velocity) })

	val nestedScrollConnection = remember {
		object : NestedScrollConnection {
			/**
			 * Upward scroll first raises a lowered sheet, consuming at most its offset. Example:
			 * with an offset of 30 and available -50, it consumes -30 and the child gets -20.
			 */
			override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
				if (!gesturesEnabled) return Offset.Zero
				if (available.y < 0f && currentSheetOffset > 0f) {
					val consumed = available.y.coerceAtLeast(-currentSheetOffset)
					currentApplyDrag(consumed)
					return Offset(0f, consumed)
				}
				return Offset.Zero
			}

			override fun onPostScroll(
				consumed: Offset,
				available: Offset,
				source: NestedScrollSource
			): Offset {
				if (!gesturesEnabled) return Offset.Zero
				// Downward scroll left over after the child reaches its top drags the sheet down;
				// only user input counts, so a child fling never pulls the sheet.
				if (available.y > 0f && source == NestedScrollSource.UserInput) {
					currentApplyDrag(available.y)
					return Offset(0f, available.y)
				}
				return Offset.Zero
			}

			override suspend fun onPreFling(available: Velocity): Velocity {
				if (!gesturesEnabled) return Velocity.Zero
				// While the sheet is lowered, the whole fling is consumed and turned into a
				// settle-or-dismiss decision.
				if (currentSheetOffset > 0f) {
					currentSettle(available.y)
					return available
				}
				return Velocity.Zero
			}
		}
	}

	val draggableState = rememberDraggableState { delta -> applyDragDelta(delta) }

	val imeBottomPx = WindowInsets.ime.getBottom(density)
	val imeHeight = with(density) { imeBottomPx.toDp() }
	// With the keyboard open, imePadding below already lifts the panel, so the navigation bar
	// inset is dropped.
	val keyboardVisible = imeBottomPx > 0
	val bottomSystemInset = with(density) {
		WindowInsets.navigationBars.getBottom(density).toDp()
	}
	val sheetBottomPadding = if (keyboardVisible) 0.dp else bottomSystemInset
	val sheetHorizontalPadding = AspanTheme.spacing.lg
  val topSafeInset = LocalScreenInsets.current.top

	ProvideComfortableBringIntoView {
		// A progress of 1 places the panel one full maximum height below its rest position, and 0
		// places it at rest.
		val enterProgressAnim = remember { Animatable(1f) }

		// Joint forward/reverse animation:
		// 1) appearing=true -> enter progress runs 1f -> 0f (sheet upward + scrim in)
		// 2) appearing=false -> sheet offset runs down to the sheet height (sheet downward + scrim out)
		LaunchedEffect(appearing) {
			if (appearing) {
				// Cancels any settle and clears leftovers from an earlier exit before the panel
				// rises.
				animationJob.cancel()
				offsetAnim.stop()
				sheetOffset = 0f
				pendingExitVelocityY = 0f
				enterComplete = false
				enterProgressAnim.snapTo(1f)
				enterProgressAnim.animateTo(
					targetValue = 0f,
					animationSpec = spring(dampingRatio = 0.88f, stiffness = 420f)
				)
				enterComplete = true
				return@LaunchedEffect
			}

			enterComplete = false
			animationJob.cancel()
			offsetAnim.stop()

			// The enter progress is folded into sheetOffset so the exit starts from the visible
			// position. Example: interrupted at progress 0.4 with a 1000 px maximum and offset 0,
			// the exit starts at 400 and the progress snaps to 0.
			val startVisualOffset = sheetOffset + enterProgressAnim.value * maxHeightPxForProgress
			sheetOffset = startVisualOffset
			enterProgressAnim.snapTo(0f)
			offsetAnim.snapTo(startVisualOffset)

			// The stored velocity is consumed once and then reset.
			val exitVelocityY = pendingExitVelocityY.coerceAtLeast(0f)
			pendingExitVelocityY = 0f
			// The target is the larger of the sheet height and the maximum height, so the scrim
			// alpha reaches 0 at the end.
			offsetAnim.animateTo(
				targetValue = progressDenomPx,
				animationSpec = spring(dampingRatio = 1f, stiffness = 1750f),
				initialVelocity = exitVelocityY
			) {
				sheetOffset = value
			}
			sheetOffset = progressDenomPx
			// Called only after the spring finishes; cancelling the effect skips the unmount.
			currentOnExitFinished()
		}

		// Full-screen host node.
		Box(
			modifier = modifier
				.fillMaxSize()
				.zIndex(1f)
		) {
			BoxWithConstraints(
				modifier = Modifier.fillMaxSize()
			) {
				// Measured without IME padding; the result is written to shared state during
				// composition for use by the exit animation.
				val sheetMaxHeightPx = (maxHeight - topSafeInset - gestureConfig.topGap).coerceAtLeast(0.dp).let { with(density) { it.toPx() } }.coerceAtLeast(1f)
				maxHeightPxForProgress = sheetMaxHeightPx
				val sheetEnterOffset = enterProgressAnim.value * sheetMaxHeightPx
				val visualOffset = sheetOffset + sheetEnterOffset
				val progressDenom = maxOf(sheetHeight, sheetMaxHeightPx, 1f)
				progressDenomPx = progressDenom
				// Example: with a denominator of 1000 and a visual offset of 250, the scrim alpha
				// is 0.75.
				val dismissProgress =
					(1f - visualOffset / progressDenom).coerceIn(0f, 1f)

				// Scrim participates in the same joint open/close timeline.
				Box(
					modifier = Modifier
						.fillMaxSize()
						.graphicsLayer { alpha = dismissProgress }
				) {
					BackdropBlur(
						snapshot = backdrop,
						modifier = Modifier.fillMaxSize(),
						blurRadius = BackdropBlurDefaults.radius
					)
					Scrim(
						color = resolvedScrimColor,
						onClick = if (dismissEnabled && appearing) {
							{ requestDismiss() }
						} else null
					)
				}

				// Fills the area behind the keyboard, fading with the scrim.
				if (imeHeight > 0.dp) {
					// Fills the area behind the keyboard, fading together with the scrim.
					Box(
						modifier = Modifier
							.align(Alignment.BottomCenter)
							.fillMaxWidth()
							.height(imeHeight)
							.background(colors.surface)
							.graphicsLayer { alpha = dismissProgress }
					)
				}

				// IME padding shrinks these constraints, so the panel's maximum height here can be
				// smaller than the one computed outside.
				BoxWithConstraints(
					modifier = Modifier
						.fillMaxSize()
						.imePadding()
				) {
					val sheetMaxHeight = (maxHeight - topSafeInset - gestureConfig.topGap).coerceAtLeast(0.dp)
					val sheetMaxHeightPx = with(density) { sheetMaxHeight.toPx() }.coerceAtLeast(1f)
					val sheetEnterOffset = enterProgressAnim.value * sheetMaxHeightPx
					val visualOffset = sheetOffset + sheetEnterOffset
					val panelShape = RoundedCornerShape(
						topStart = AspanTheme.radius.xl,
						topEnd = AspanTheme.radius.xl,
						bottomStart = 0.dp,
						bottomEnd = 0.dp
					)

					// Size is recorded before translationY, which moves only the drawing without
					// relayout. The indication-free clickable consumes taps on the panel so they
					// do not reach the scrim underneath.
					Column(
						modifier = Modifier
							.align(Alignment.BottomCenter)
							.fillMaxWidth()
							.heightIn(max = sheetMaxHeight)
							.onSizeChanged { size ->
								sheetHeight = size.height.toFloat()
							}
							.graphicsLayer { translationY = visualOffset }
							.nestedScroll(nestedScrollConnection)
							.draggable(
								state = draggableState,
								orientation = Orientation.Vertical,
								enabled = dismissEnabled && enterComplete,
								onDragStopped = { velocity -> settleOrDismiss(velocity) }
							)
							.shadow(
								elevation = if (keyboardVisible) {
									0.dp
								} else {
									AspanTheme.elevation.sheet
								},
								shape = panelShape
							)
							.clip(panelShape)
							.background(colors.surface)
							.clickable(
								interactionSource = remember { MutableInteractionSource() },
								indication = null
							) {}
							.padding(
								start = sheetHorizontalPadding,
								end = sheetHorizontalPadding,
								top = sheetHorizontalPadding,
								bottom = sheetHorizontalPadding + sheetBottomPadding
							)
					) {
						SheetGrabber()
						content()
					}
				}
			}
		}
	}
}

/**
 * Draws a centered 36 by 4 dp rounded bar with spacing below it.
 */
@Composable
private fun SheetGrabber() {
	Box(
		modifier = Modifier
			.fillMaxWidth()
			.padding(bottom = AspanTheme.spacing.md),
		contentAlignment = Alignment.Center
	) {
		Box(
			modifier = Modifier
				.width(36.dp)
				.height(4.dp)
				.clip(RoundedCornerShape(AspanTheme.radius.xs))
				.background(AspanTheme.colors.border)
		)
	}
}

/**
 * A static panel with the modal sheet's shape, surface and grabber, but no overlay, gestures or
 * animation.
 */
@Composable
fun AspanBottomSheet(
	modifier: Modifier = Modifier,
	content: @Composable ColumnScope.() -> Unit
) {
	val shape = RoundedCornerShape(
		topStart = AspanTheme.radius.xl,
		topEnd = AspanTheme.radius.xl,
		bottomStart = 0.dp,
		bottomEnd = 0.dp
	)
	Column(
		modifier = modifier
			.fillMaxWidth()
			.shadow(AspanTheme.elevation.sheet, shape)
			.clip(shape)
			.background(AspanTheme.colors.surface)
			.padding(AspanTheme.spacing.lg)
	) {
		SheetGrabber()
		content()
	}
}
