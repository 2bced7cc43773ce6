package org.maplibre.compose.map

import androidx.compose.ui.unit.LayoutDirection
import org.maplibre.compose.mlnffi.MapRenderBackend

/**
 * Runs [block] against this map's retained platform surface.
 *
 * The map may be outside composition when this function is called. A native-capable adapter is
 * created for it when necessary. Do not store native handles or borrowed pointers.
 */
public suspend fun <T> MapState.withPlatformMap(block: PlatformMapScope.() -> T): T {
    // The factory only runs when no adapter is retained yet. The session always uses left-to-right
    // layout and falls back to OPENGL if no runtime backend loads.
    val adapter = lifecycle.retainAdapterForPlatformAccess {
        val path = getNativeRuntimeOptions(runtime)
        val accessAdapter = MlnFfiMapSession(
            lifecycle = lifecycle,
            callbacks = durableStyleCallbacks(),
            logger = runtime.logger,
            preferredBackend = loadRuntimeBackends(logger = runtime.logger).firstOrNull()
                ?: MapRenderBackend.OPENGL,
            layoutDirection = LayoutDirection.Ltr,
            cacheFile = path.cacheFile,
            resourceProvider = path.resourceProviderFactory,
            resourceConfig = runtime.resourceConfig,
        )
        // Seeds the new session with the current camera and base style, so block sees the same
        // map.
        accessAdapter.setCameraPosition(cameraPosition)
        accessAdapter.setBaseStyle(style.baseStyle)
        accessAdapter
    }
    // Throws ClassCastException if the retained adapter is not an MlnFfiMapSession.
    val nativeAdapter = adapter as MlnFfiMapSession
    return nativeAdapter.withPlatformMap(block)
}
