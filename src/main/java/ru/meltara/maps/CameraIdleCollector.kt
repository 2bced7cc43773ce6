/*
 * Forwards each camera position, converted with toAspan, to the idle callback held in a State.
 */
package ru.meltara.maps

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import org.maplibre.compose.camera.CameraPosition

private class CameraIdleCollector(
    private val onCameraIdleLatest: State<((AspanMapCamera) -> Unit)?>,
) : FlowCollector<CameraPosition> {
    override suspend fun emit(value: CameraPosition) {
        // The State is read on each emit, so the newest callback is used; a null callback drops
        // the position.
        onCameraIdleLatest.value?.invoke(value.toAspan())
    }
}
