// Stand-in for maplibre-compose's CameraPosition and CameraMoveReason: MapLibre Native (bound
// through JavaCPP) can't run here, so the map API the app calls is a plain Kotlin stand-in.
package org.maplibre.compose.camera

import org.maplibre.spatialk.geojson.Position

/** Where the camera looks: [target], [zoom] (0 shows the whole world in 512 dp), [bearing] and [tilt] in degrees. */
public data class CameraPosition(
    val target: Position = Position(longitude = 0.0, latitude = 0.0),
    val zoom: Double = 1.0,
    val bearing: Double = 0.0,
    val tilt: Double = 0.0,
)

/** What moved the camera last: nothing yet, a user's gesture, or the program. */
public enum class CameraMoveReason {
    NONE,
    GESTURE,
    PROGRAMMATIC,
}
