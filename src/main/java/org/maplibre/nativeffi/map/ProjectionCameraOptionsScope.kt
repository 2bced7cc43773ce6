/*
 * Builds a native camera options struct from a Kotlin CameraOptions and owns it until close()
 * releases it. Callers read `options` only while the scope is open, typically inside `use`. Its
 * bit layout must stay in step with the decoder in MapProjectionHandle.kt.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.camera.CameraOptions
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC

// Copies the set camera values into a native struct and flags each one in `fields`.
private class ProjectionCameraOptionsScope(
    value: CameraOptions,
) : AutoCloseable {
    /**
     * Starting from the library defaults means any struct field not written below still holds its
     * default value, not uninitialized memory.
     */
    val options: MaplibreNativeC.mln_camera_options = MaplibreNativeC.mln_camera_options_default()

    init {
        // The mask is accumulated locally and stored once at the end. For example, if only center
        // and pitch are set, it becomes 0x1 or 0x8 = 0x9.
        var fields = 0
        value.center?.let { center ->
            fields = fields or 0x1
            options.latitude(center.latitude).longitude(center.longitude)
        }
        value.centerAltitude?.let { centerAltitude ->
            fields = fields or 0x10
            options.center_altitude(centerAltitude)
        }
        value.padding?.let { padding ->
            fields = fields or 0x20
            options.padding(
                MaplibreNativeC.mln_edge_insets()
                    .top(padding.top)
                    .left(padding.left)
                    .bottom(padding.bottom)
                    .right(padding.right),
            )
        }
        value.anchor?.let { anchor ->
            fields = fields or 0x40
            options.anchor(MaplibreNativeC.mln_screen_point().x(anchor.x).y(anchor.y))
        }
        value.zoom?.let { zoom ->
            fields = fields or 0x2
            options.zoom(zoom)
        }
        value.bearing?.let { bearing ->
            fields = fields or 0x4
            options.bearing(bearing)
        }
        value.pitch?.let { pitch ->
            fields = fields or 0x8
            options.pitch(pitch)
        }
        value.roll?.let { roll ->
            fields = fields or 0x80
            options.roll(roll)
        }
        value.fieldOfView?.let { fieldOfView ->
            fields = fields or 0x100
            options.field_of_view(fieldOfView)
        }
        // This is written after every check, so the mask flags exactly the values stored above. A
        // null property leaves its bit clear.
        options.fields(fields)
    }

    /**
     * This frees the native struct, so `options` must not be used after close.
     */
    override fun close() {
        options.close()
    }
}
