/*
 * A cold flow that re-emits only the gesture-driven camera moves from its upstream.
 */
package ru.meltara.maps

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.maplibre.compose.camera.CameraMoveReason
import org.maplibre.compose.camera.CameraPosition

private class GestureMoveFlow(
    private val upstream: Flow<Pair<CameraPosition, CameraMoveReason>>,
) : Flow<Pair<CameraPosition, CameraMoveReason>> {
    override suspend fun collect(collector: FlowCollector<Pair<CameraPosition, CameraMoveReason>>) {
        // Each collect starts a new upstream collection wrapped in a fresh GestureMoveFilter, so
        // every collector gets its own filtering.
        upstream.collect(GestureMoveFilter(collector))
    }
}
