/*
 * Turns focus, key, rotary, wheel and pointer input on the map surface into camera input. mapInput
 * remembers helpers per target: a rotary gesture, a key handler, a box-zoom preview and platform
 * transform routing. It disposes them with the composition and chains semantics, key, rotary and
 * focus handlers, focusability and the pointer pipeline. pointerGestures reads each pointer event
 * on the Main pass and sends it to the platform transform session, the wheel scroll gesture or the
 * multi-touch PointerGesture. It then reads the Final pass to see whether anything else consumed
 * the event. Claiming input on one path cancels the others, and all three are cancelled when the
 * loop ends.
 */
package org.maplibre.compose.interaction.internal

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.focusable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.rotary.onRotaryScrollEvent
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import org.jetbrains.compose.resources.stringResource
import org.maplibre.compose.camera.internal.CameraInputTarget
import org.maplibre.compose.generated.Res
import org.maplibre.compose.generated.map
import org.maplibre.compose.generated.map_engaged
import org.maplibre.compose.generated.map_not_engaged
import org.maplibre.compose.interaction.HapticEmphasis

/** The semantics strings and focus indication of the map input surface. */
@Composable
internal fun inputEnvironment(): InputEnvironment = InputEnvironment(
    contentDescription = stringResource(Res.string.map),
    engaged = stringResource(Res.string.map_engaged),
    notEngaged = stringResource(Res.string.map_not_engaged),
    focusIndication = LocalIndication.current,
)

/**
 * The map input surface.
 *
 * Installs, in order, semantics, key handling, rotary scrolling, focus tracking, the focus
 * requester, focusability, the box-zoom overlay, and the multi-touch gesture detector.
 */
@Composable
internal fun Modifier.mapInput(
    target: CameraInputTarget,
    captureClickPath: (tapFamily: TapFamily) -> ClickPath,
    hasClickHandlers: (tapFamily: TapFamily) -> Boolean,
    options: InputConfiguration,
    density: Density,
    focusRequester: FocusRequester,
    focus: InputFocus,
    environment: InputEnvironment,
    rotaryNotchPixels: Float,
): Modifier {
    // Read once per composition; the semantics block below uses this captured value.
    val isEngaged = focus.isEngaged
    // The lambdas given to KeyInput and TapDispatcher read the latest options through this state,
    // so they outlive recompositions without being rebuilt.
    val gestureOptions = rememberUpdatedState(options)
    // Keyed on target, so a new camera target discards any box-zoom preview and routing state left
    // from the previous one.
    val boxZoom = remember(target) { BoxZoomPreview() }
    val platformTransforms = remember(target) { PlatformTransformRouting() }
    // Jobs launched here by the rotary and key handlers belong to this composition and end when
    // mapInput leaves it.
    val gestureScope = rememberCoroutineScope()
    // Rebuilt when the target, the settings or the notch size change. The rotary binding is copied
    // with enabled forced false when zoom is disabled, so rotary input cannot zoom a camera whose
    // zoom is off.
    val rotaryGesture = remember(target, options.settings, rotaryNotchPixels) {
        RotaryGesture(
            target = target,
            options = options.bindings.rotary.copy(
                enabled = options.bindings.rotary.enabled &&
                    options.camera.settings.zoom.enabled,
            ),
            notchPixels = rotaryNotchPixels,
            scope = gestureScope,
        )
    }
    // Cancels the old rotary gesture when a rebuilt instance replaces it or when the composition
    // is disposed.
    DisposableEffect(rotaryGesture) {
        onDispose { rotaryGesture.cancel() }
    }
    // Keyed only on target and focus. Options are read through the lambda, and settings are pushed
    // through configure after each composition.
    val keyHandler = remember(target, focus) {
        KeyInput(
            target = target,
            options = { gestureOptions.value },
            focus = focus,
            scope = gestureScope,
        )
    }
    DisposableEffect(keyHandler) {
        onDispose { keyHandler.cancel() }
    }
    // SideEffect runs after a composition is applied, so the key handler only ever sees settings
    // from a committed composition.
    SideEffect { keyHandler.configure(options.settings) }
    val keyboardEnabledValue = options.hasCameraKeys
    // The notch size must be positive and finite. abs(x) <= Float.MAX_VALUE rejects infinity, and
    // NaN fails both comparisons. For example, 0f or Float.POSITIVE_INFINITY both make rotary
    // input ineligible for focus.
    val rotaryEnabledValue = options.bindings.rotary.enabled &&
        options.camera.settings.zoom.enabled &&
        rotaryNotchPixels > 0f &&
        abs(rotaryNotchPixels) <= Float.MAX_VALUE
    // Written on every composition, so focus always reflects whether camera key bindings exist
    // right now.
    focus.hasKeyBindings = keyboardEnabledValue
    val scrollConverter = rememberScrollConverter()
    val bearingHaptic = rememberBearingHapticFeedback()

    return this
        .semantics {
            contentDescription = environment.contentDescription
            stateDescription = when (isEngaged) {
                true -> environment.engaged
                false -> environment.notEngaged
            }
        }
        .onKeyEvent { event ->
            // Key-ups pass even while the camera is gated, so a key released after input becomes
            // disabled still reaches the key handler.
            val isKeyUp = event.type == KeyEventType.KeyUp
            (target.isGestureReady || isKeyUp) && keyHandler.onEvent(event)
        }
        .onRotaryScrollEvent { event ->
            target.isGestureReady && rotaryGesture.onEvent(event)
        }
        .onFocusChanged {
            // Focus is updated first. On loss of focus, in-flight rotary and key gestures are
            // cancelled so they stop driving the camera once keys and rotary events no longer
            // arrive here.
            focus.onFocusChanged(it.isFocused)
            if (!it.isFocused) {
                rotaryGesture.cancel()
                keyHandler.cancel()
            }
        }
        .focusRequester(focusRequester)
        .focusable(keyboardEnabledValue || rotaryEnabledValue || focus.claimedKeys.isNotEmpty())
        .drawBoxZoom(boxZoom)
        .pointerGestures(
            target = target,
            captureClickPath = captureClickPath,
            hasClickHandlers = hasClickHandlers,
            currentOptions = { gestureOptions.value },
            options = options,
            density = density,
            focusRequester = focusRequester,
            focus = focus,
            boxZoom = boxZoom,
            platformTransforms = platformTransforms,
            scrollConverter = scrollConverter,
            bearingHaptic = bearingHaptic,
        )
}

/**
 * Runs one pointer loop per restart of pointerInput, which restarts whenever target, settings,
 * density, scroll converter or haptic callback change.
 */
private fun Modifier.pointerGestures(
    target: CameraInputTarget,
    captureClickPath: (tapFamily: TapFamily) -> ClickPath,
    hasClickHandlers: (tapFamily: TapFamily) -> Boolean,
    options: InputConfiguration,
    currentOptions: () -> InputConfiguration,
    density: Density,
    focusRequester: FocusRequester,
    focus: InputFocus,
    boxZoom: BoxZoomPreview,
    platformTransforms: PlatformTransformRouting,
    scrollConverter: (PointerEvent, Density, IntSize) -> Offset,
    bearingHaptic: (HapticEmphasis) -> Unit,
): Modifier = this
    .pointerInput(target, options.settings, density, scrollConverter, bearingHaptic) {
        // Built from the pointerInput block's own context, so work launched by the scroll, tap and
        // pointer gestures is cancelled when the block restarts or the modifier is removed.
        val scope = CoroutineScope(coroutineContext)
        val scroll = ScrollGesture(target, options, density, { size }, scrollConverter, scope)
        val taps = TapDispatcher(scope, captureClickPath, hasClickHandlers, currentOptions)
        // Thresholds are converted from dp at the current density. At density 2 this gives slop 6
        // px, zoomSlop 8 px, moveSlop 10 px and maxFling 200 px.
        val slop = 3.dp.toPx()
        val zoomSlop = 4.dp.toPx()
        val moveSlop = 5.dp.toPx()
        val maxFling = 100.dp.toPx()
        // Assigned only after the gesture exists, because the gesture's afterClaim closure refers
        // to it. That closure must not run before the assignment below.
        lateinit var platform: PlatformTransformSession
        // True while the current input sequence belongs to the platform transform path. It is
        // cleared when that session ends or another gesture claims input.
        var platformGesture = false
        // When the multi-touch gesture claims input, afterClaim cancels wheel scrolling and the
        // platform session. Haptics are passed as null when no rotate haptics are configured.
        val gesture = PointerGesture(
            target = target,
            taps = taps,
            options = options,
            boxZoom = boxZoom,
            density = density,
            focusRequester = focusRequester,
            focus = focus,
            size = { size },
            slop = slop,
            zoomSlop = zoomSlop,
            touchSlop = viewConfiguration.touchSlop,
            minimumFlingVelocity = viewConfiguration.minimumFlingVelocity,
            moveSlop = moveSlop,
            maxFling = maxFling,
            doubleTapMinTime = viewConfiguration.doubleTapMinTimeMillis,
            doubleTapTimeout = viewConfiguration.doubleTapTimeoutMillis,
            longPressTimeout = viewConfiguration.longPressTimeoutMillis,
            scope = scope,
            afterClaim = {
                scroll.cancel()
                platform.cancel()
                platformGesture = false
            },
            bearingHaptic = bearingHaptic.takeIf { options.camera.settings.rotate.haptics.isNotEmpty() },
        )
        // Wraps the Main and Final pass handling of non-wheel events, with cancelling the
        // multi-touch gesture as its cancel action.
        val inputSequence = PointerInputConsumption { gesture.cancel() }
        // Starting a platform transform cancels wheel scrolling, requests focus and engages focus
        // with false. runCatching absorbs a requestFocus failure, such as an unattached requester.
        platform = PlatformTransformSession(
            target = target,
            options = options,
            scope = scope,
            routing = platformTransforms,
            requestFocus = {
                scroll.cancel()
                runCatching { focusRequester.requestFocus() }
                focus.engage(false)
            },
        )
        // The finally block cancels all three paths however the loop exits, including on coroutine
        // cancellation when pointerInput restarts.
        try {
            awaitPointerEventScope {
                while (true) {
                    // On the Main pass, descendants have already seen the event, so the consumed
                    // flags checked below reflect their handling.
                    val event = awaitPointerEvent(PointerEventPass.Main)
                    // Sampled once so every handler of this event sees the same gate.
                    val gestureReady = target.isGestureReady
                    val usesPlatformTransform = platformTransforms.route(
                        type = event.type,
                        hasAndroidTransformClassification = event.hasAndroidTransformClassification(),
                        changes = event.changes,
                    )
                    var platformConsumed = false
                    if (usesPlatformTransform) {
                        // The first platform-routed event of a sequence cancels the multi-touch
                        // gesture once. Later events of the same sequence skip this.
                        if (!platformGesture) {
                            gesture.cancel()
                            platformGesture = true
                        }
                        // Runs with a no-op handler, so sequence tracking continues without
                        // driving the multi-touch gesture. When the result is false, routing is
                        // always intercepted. When it is true, routing is intercepted only if some
                        // change was already consumed.
                        val widget = inputSequence.main(event, gestureReady) {}
                        if (widget) {
                            if (event.changes.any { it.isConsumed }) {
                                platformTransforms.intercept()
                            }
                        } else {
                            platformTransforms.intercept()
                        }
                        // Prefers a change that carries scale or pan, falls back to the first
                        // change, and yields null when there are no changes.
                        val change = event.changes.firstOrNull {
                            it.scaleFactor != 1f || it.panOffset != Offset.Zero
                        } ?: event.changes.firstOrNull()
                        if (change != null) {
                            val local = event.gestureSample(null, density, change.position)
                            // The pan is negated and converted to dp. For example, a panOffset of
                            // (10, 0) px at density 2 becomes (-5 dp, 0 dp).
                            platformConsumed = platform.onInput(
                                type = event.type,
                                local = local,
                                scale = change.scaleFactor.toDouble(),
                                pan = (-change.panOffset).toLogicalDpOffset(density),
                                alreadyConsumed = if (widget && !platformTransforms.blocked) {
                                    // Real consumption counts only when the widget result is true
                                    // and routing is not blocked. Otherwise the session is told
                                    // the input is already consumed.
                                    event.changes.any { it.isConsumed }
                                } else {
                                    true
                                },
                            )
                            // Consuming every change marks the event as handled for later passes
                            // and keeps the Final pass check below from intercepting.
                            if (platformConsumed) {
                                event.changes.forEach { it.consume() }
                            }
                        }
                        // The platform flag is reset only once the session is idle, no contacts
                        // remain and the event ends a scale, pan or press.
                        if (
                            !platform.isActive &&
                            !platformTransforms.hasContacts &&
                            (
                                event.type == PointerEventType.ScaleEnd ||
                                    event.type == PointerEventType.PanEnd ||
                                    event.type == PointerEventType.Release
                                )
                        ) {
                            platformGesture = false
                        }
                    } else if (event.type == PointerEventType.Scroll && !gestureReady) {
                        // A wheel event while the gate is closed cancels any scroll already in
                        // progress instead of merely being ignored.
                        scroll.cancel()
                    } else if (event.type == PointerEventType.Scroll) {
                        // When the wheel takes over, the callback ends the platform session and
                        // suppresses the current pointer sequence.
                        scroll.onPointerEvent(event) {
                            // End any platform transform session before the wheel takes over.
                            platform.cancel()
                            platformGesture = false
                            inputSequence.suppress()
                        }
                    } else {
                        // All other events go through the sequence tracker to the multi-touch
                        // gesture, together with the gate sampled above.
                        inputSequence.main(event, gestureReady, gesture::onPointerEvent)
                    }

                    // Waits for the Final pass of the same event, after every other handler has
                    // had its turn.
                    val finalEvent = awaitPointerEvent(PointerEventPass.Final)
                    if (usesPlatformTransform) {
                        // If another handler consumed input the platform session did not claim,
                        // routing is intercepted and the session is cancelled.
                        if (!platformConsumed && finalEvent.changes.any { it.isConsumed }) {
                            platformTransforms.intercept()
                            platform.cancel()
                        }
                    } else if (event.type != PointerEventType.Scroll) {
                        inputSequence.final(finalEvent)
                    }
                }
            }
        } finally {
            // Cancellation order here matches afterClaim: gesture first, then wheel scroll, then
            // the platform session.
            gesture.cancel()
            scroll.cancel()
            platform.cancel()
        }
    }

/** Converts a pixel offset into a dp offset for the given [density]. */
internal fun Offset.toLogicalDpOffset(density: Density): DpOffset =
    DpOffset((x / density.density).dp, (y / density.density).dp)
