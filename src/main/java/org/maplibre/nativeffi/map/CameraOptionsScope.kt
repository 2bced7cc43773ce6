/*
 * Translates a CameraOptions into a native mln_camera_options, and close frees that struct. Each
 * value that is present is written, and its bit is OR-ed into a fields mask, which is stored last.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.camera.CameraOptions
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC

internal class CameraOptionsScope(value: CameraOptions) : AutoCloseable {
    val options: MaplibreNativeC.mln_camera_options = MaplibreNativeC.mln_camera_options_default()

    init {
        // Bits do not follow write order: center 0x1, zoom 0x2, bearing 0x4, pitch 0x8, altitude
        // 0x10, padding 0x20, anchor 0x40, roll 0x80, field of view 0x100. For example, center,
        // zoom and pitch give 0xB.
        var fields = 0
        value.center?.let {
            fields = fields or 0x1
            // Latitude and longitude are written together under the single center bit.
            options.latitude(it.latitude).longitude(it.longitude)
        }
        value.centerAltitude?.let {
            fields = fields or 0x10
            options.center_altitude(it)
        }
        value.padding?.let {
            fields = fields or 0x20
            writeEdgeInsets(options.padding(), it)
        }
        value.anchor?.let {
            fields = fields or 0x40
            options.anchor(screenPoint(it))
        }
        value.zoom?.let {
            fields = fields or 0x2
            options.zoom(it)
        }
        value.bearing?.let {
            fields = fields or 0x4
            options.bearing(it)
        }
        value.pitch?.let {
            fields = fields or 0x8
            options.pitch(it)
        }
        value.roll?.let {
            fields = fields or 0x80
            options.roll(it)
        }
        value.fieldOfView?.let {
            fields = fields or 0x100
            options.field_of_view(it)
        }
        options.fields(fields)
    }

    override fun close() {
        options.close()
    }
}
