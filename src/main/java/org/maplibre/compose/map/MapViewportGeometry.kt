/*
 * Holds one reading of a map viewport: its camera, its size in dp, the four unprojected screen
 * corners and the box that encloses them.
 */
package org.maplibre.compose.map

import androidx.compose.ui.unit.DpSize
import org.maplibre.compose.camera.CameraPosition
import org.maplibre.compose.util.VisibleBounds
import org.maplibre.compose.util.VisibleRegion

internal data class MapViewportGeometry(
    val camera: CameraPosition,
    val size: DpSize,
    val visibleRegion: VisibleRegion,
    val visibleBounds: VisibleBounds,
)
