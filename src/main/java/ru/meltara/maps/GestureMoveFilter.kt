/*
 * Wraps a downstream collector so that only camera moves tagged with the GESTURE reason reach it;
 * GestureMoveFlow uses it to filter its upstream.
 */
package ru.meltara.maps

import kotlinx.coroutines.flow.FlowCollector
import org.maplibre.compose.camera.CameraMoveReason
import org.maplibre.compose.camera.CameraPosition

/**
 * Пропускает дальше только перемещения камеры, вызванные жестом пользователя (GESTURE).
 */
internal class GestureMoveFilter(
    private val downstream: FlowCollector<Pair<CameraPosition, CameraMoveReason>>,
) : FlowCollector<Pair<CameraPosition, CameraMoveReason>> {
    override suspend fun emit(value: Pair<CameraPosition, CameraMoveReason>) {
        // Moves with any other reason are dropped, and downstream gets no signal for them.
        if (value.second == CameraMoveReason.GESTURE) {
            downstream.emit(value)
        }
    }
}
