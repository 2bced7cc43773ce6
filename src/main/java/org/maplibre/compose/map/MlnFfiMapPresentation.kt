/*
 * Composes a MapLibre Native FFI map presentation and hands its session and click dispatcher to
 * the caller's content. The public composable keys the subtree on the render backend and display
 * density, and the private helper reuses a retained session or remembers a new one. Callbacks,
 * logger, layout direction and base style are pushed into the session on each composition. Effects
 * then attach the session, run the binding's update until published, publish the retained style,
 * and call the binding's reset on disposal.
 */
package org.maplibre.compose.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import java.util.concurrent.CancellationException
import org.maplibre.compose.interaction.internal.FeatureClickDispatcher
import org.maplibre.compose.mlnffi.MapRenderBackend

/**
 * Presents a MapLibre Native FFI map for [state] and passes its session and click dispatcher to
 * [content].
 */
@Composable
public fun MlnFfiMapPresentation(
    renderBackend: MapRenderBackend,
    state: MapState,
    presentationOwner: MapPresentationOwnerToken,
    options: MapViewOptions,
    content: @Composable (session: MlnFfiMapSession, clicks: FeatureClickDispatcher) -> Unit,
) {
    val scaleFactor = LocalDensity.current.density.toDouble()
    val engineKey =
        NativeEngineCompatibility(
            renderBackend = renderBackend,
            scaleFactor = scaleFactor,
        )

    // A new backend or density (say 2.0 to 3.0) drops this keyed group, so the session below is
    // rebuilt rather than reused at a stale scale.
    key(engineKey) {
        MapPresentationContent(
            state = state,
            owner = presentationOwner,
            options = options,
        ) { binding ->
            val session = rememberMlnFfiMapSession(engineKey, state, binding)
            content(session, binding.clicks)
        }
    }
}

@Composable
private fun rememberMlnFfiMapSession(
    compatibility: NativeEngineCompatibility,
    state: MapState,
    binding: MapPresentationBinding,
): MlnFfiMapSession {
    val options = state.runtime.getNativeRuntimeOptions()
    val layoutDirection = LocalLayoutDirection.current
    val renderBackend = compatibility.renderBackend
    val scaleFactor = compatibility.scaleFactor
    val logger = state.runtime.logger
    val callbacks = binding.callbacks
    val baseStyle = state.style.baseStyle
    val retainedValues =
        arrayOf<Any?>(
            renderBackend,
            scaleFactor,
            options,
            state,
        )
    // A retained adapter for this compatibility key wins; otherwise the session is remembered on
    // backend, scale, runtime options and state, and any change among them builds a new one.
    val session =
        state.retainedAdapter(compatibility) as? MlnFfiMapSession
            ?: remember(*retainedValues) {
                MlnFfiMapSession(
                    lifecycle = state.lifecycle,
                    callbacks = callbacks,
                    logger = logger,
                    renderBackend = renderBackend,
                    initialScaleFactor = scaleFactor,
                    initialLayoutDirection = layoutDirection,
                    cacheFile = options.cacheFile,
                    resourceProviderFactory = options.resourceProviderFactory,
                    resourceConfig = state.runtime.resourceConfig,
                )
            }
    // Runs preparePresentation once per session instance, during composition, before the effects
    // below run.
    remember(session) {
        session.preparePresentation()
    }
    session.durableCallbacks = state.durableStyleCallbacks()
    session.callbacks = callbacks
    session.logger = logger
    session.layoutDirection = layoutDirection
    // Lets the long-lived effects call the newest update and reset lambdas without restarting.
    val update = rememberUpdatedState(binding.update)
    val onReset = rememberUpdatedState(binding.onReset)

    SideEffect {
        session.baseStyle = baseStyle
    }

    SideEffect {
        // Only re-runs update when the session was already published; the first publish is left to
        // the launched effect.
        if (session.beginPresentationAttachment() && session.isPresentationPublished) {
            update.value(session)
        }
    }

    LaunchedEffect(session) {
        try {
            session.attachPresentation()
            if (!session.isPresentationPublished) {
                update.value(session)
                // Stops if update left another adapter attached, so this session does not publish
                // its style.
                if (state.currentMapAttachment?.adapter !== session) return@LaunchedEffect
            }
            session.publishRetainedStyle()
        } catch (_: MapClosedException) {
            // The map is closed; there is nothing left to present.
        } catch (_: MapLeaseInvalidatedException) {
            // The map lease is no longer valid; there is nothing left to present.
        } catch (error: CancellationException) {
            // Rethrown so cancellation is not caught below and reported as a style failure.
            throw error
        } catch (error: Throwable) {
            callbacks.onStyleFailed(session, error.message)
        }
    }

    DisposableEffect(session) {
        onDispose { onReset.value() }
    }

    return session
}
