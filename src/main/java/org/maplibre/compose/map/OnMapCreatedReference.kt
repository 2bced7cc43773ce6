/*
 * Map-handle callback that forwards each newly created map to the session's onMapCreated.
 */
package org.maplibre.compose.map

import org.maplibre.nativeffi.map.MapHandle

private class OnMapCreatedReference(
    private val receiver: MlnFfiMapSession
) : (MapHandle) -> Unit {
    override fun invoke(map: MapHandle) {
        receiver.onMapCreated(map)
    }
}
