/*
 * Copies coordinates into a native lat/lng array that callers read through `coordinates` and
 * `count` until close frees it.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.geo.LatLng
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC

private class ProjectionLatLngArrayScope(
    values: List<LatLng>,
) : AutoCloseable {
    /**
     * The snapshot keeps the array size, count and copied elements consistent.
     */
    private val coordinateSnapshot = values.toList()
    val coordinates = MaplibreNativeC.mln_lat_lng(coordinateSnapshot.size.toLong())
    val count = coordinateSnapshot.size.toLong()

    init {
        coordinateSnapshot.forEachIndexed { index, coordinate ->
            coordinates.position(index.toLong()).latitude(coordinate.latitude).longitude(coordinate.longitude)
        }
        // Rewinds to the first element, because the fill loop left the position at the last index.
        coordinates.position(0L)
    }

    override fun close() {
        coordinates.close()
    }
}
