/*
 * Map-handle callback that forwards each call unchanged to the session's applyPendingViewport.
 */
package org.maplibre.compose.map

import org.maplibre.nativeffi.map.MapHandle

private class ApplyPendingViewportReference(
    private val receiver: MlnFfiMapSession
) : (MapHandle) -> Unit {
    override fun invoke(map: MapHandle) {
        receiver.applyPendingViewport(map)
    }
}
