/*
 * Decodes a native camera options struct into a Kotlin CameraOptions. Only values whose presence
 * bit is set are copied, and every other property keeps what CameraOptions() gave it. The bit
 * assignments are the same ones ProjectionCameraOptionsScope writes, so the two must be changed
 * together.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.camera.CameraOptions
import org.maplibre.nativeffi.camera.EdgeInsets
import org.maplibre.nativeffi.geo.LatLng
import org.maplibre.nativeffi.geo.ScreenPoint
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC

// Each bit in `fields` marks one camera value as present in the native struct.
private fun projectionCameraOptions(value: MaplibreNativeC.mln_camera_options): CameraOptions {
    // For example, fields = 0x3 (0x1 or 0x2) yields only center and zoom, and bearing, pitch, roll
    // and the others stay as constructed.
    val fields = value.fields()
    return CameraOptions().apply {
        if (fields and 0x1 != 0) {
            center = LatLng(value.latitude(), value.longitude())
        }
        if (fields and 0x10 != 0) {
            centerAltitude = value.center_altitude()
        }
        if (fields and 0x20 != 0) {
            val padding = value.padding()
            // `this.` is required here because the local `padding` shadows the CameraOptions
            // property of the same name.
            this.padding =
                EdgeInsets(
                    top = padding.top(),
                    left = padding.left(),
                    bottom = padding.bottom(),
                    right = padding.right(),
                )
        }
        if (fields and 0x40 != 0) {
            anchor = ScreenPoint(value.anchor().x(), value.anchor().y())
        }
        if (fields and 0x2 != 0) {
            zoom = value.zoom()
        }
        if (fields and 0x4 != 0) {
            bearing = value.bearing()
        }
        if (fields and 0x8 != 0) {
            pitch = value.pitch()
        }
        if (fields and 0x80 != 0) {
            roll = value.roll()
        }
        if (fields and 0x100 != 0) {
            fieldOfView = value.field_of_view()
        }
    }
}
