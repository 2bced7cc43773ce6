/*
 * Forwards only the camera position of each pair to the wrapped collector and discards the second
 * element.
 */
package ru.meltara.maps

import kotlinx.coroutines.flow.FlowCollector
import org.maplibre.compose.camera.CameraPosition

class CameraPositionFlowCollector(
    private val downstream: FlowCollector<CameraPosition>,
) : kotlinx.coroutines.flow.FlowCollector<Pair<CameraPosition, Any?>> {
    override suspend fun emit(value: Pair<CameraPosition, Any?>) {
        downstream.emit(value.first)
    }
}
