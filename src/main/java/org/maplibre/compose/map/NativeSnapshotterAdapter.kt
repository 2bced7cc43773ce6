/*
 * Creates a snapshotter adapter on an offscreen render target chosen from the available backends,
 * and defines the runtime events a snapshot listens for.
 */
package org.maplibre.compose.map

import org.maplibre.compose.mlnffi.MapRenderBackend
import org.maplibre.compose.mlnffi.MlnFfiRuntimeOptions
import org.maplibre.compose.resource.MapResourceConfig
import org.maplibre.nativeffi.runtime.RuntimeEventMask

/**
 * Backends default to those loaded with the options' logger; if select finds no target, the thrown
 * message lists every backend offered.
 */
@Suppress("FunctionName", "InterfaceName")
internal fun createNativeSnapshotterAdapter(
    options: MlnFfiRuntimeOptions,
    resourceConfig: MapResourceConfig,
    backends: Set<MapRenderBackend> = loadRuntimeBackends(
        logger = options.logger
    ),
): SnapshotterAdapter = NativeSnapshotRenderTarget.select(backends)?.let { target ->
    NativeSnapshotterAdapter(
        options = options,
        resourceConfig = resourceConfig,
        target = target,
    )
} ?: throw UnsupportedOperationException(
    "No compatible offscreen snapshot backend is available from ${backends.joinToString()}"
)

/**
 * Joins style-load, still-image and render events with their failure events so both outcomes reach
 * the snapshot.
 */
private val SNAPSHOT_EVENTS: RuntimeEventMask = RuntimeEventMask.MAP_STYLE_LOADED +
    RuntimeEventMask.MAP_LOADING_FAILED +
    RuntimeEventMask.MAP_STILL_IMAGE_FINISHED +
    RuntimeEventMask.MAP_STILL_IMAGE_FAILED +
    RuntimeEventMask.MAP_RENDER_ERROR +
    RuntimeEventMask.MAP_RENDER_UPDATE_AVAILABLE
