/*
 * Turns a flow of position pairs into a flow of bare camera positions by wrapping each collector
 * in CameraPositionFlowCollector.
 */
package ru.meltara.maps

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.maplibre.compose.camera.CameraPosition

class CameraPositionFlow(
    private val upstream: Flow<Pair<CameraPosition, Any?>>,
) : Flow<CameraPosition> {
    override suspend fun collect(collector: FlowCollector<CameraPosition>) {
        // Collection is lazy and restarts upstream for every collector.
        upstream.collect(CameraPositionFlowCollector(collector))
    }
}
