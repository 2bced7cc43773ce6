/*
 * Wraps an optional CameraFitOptions as a native mln_camera_fit_options that is freed on close. A
 * null input leaves options null. Otherwise padding (0x1), bearing (0x2) and pitch (0x4) are
 * written when present and marked in the fields mask.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.camera.CameraFitOptions
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC

internal class CameraFitOptionsScope(value: CameraFitOptions?) : AutoCloseable {
    val options: MaplibreNativeC.mln_camera_fit_options? =
        value?.let { MaplibreNativeC.mln_camera_fit_options_default() }

    init {
        if (value != null && options != null) {
            var fields = 0
            value.padding?.let {
                fields = fields or 0x1
                // The struct's own padding member is passed to writeEdgeInsets to be filled.
                writeEdgeInsets(options.padding(), it)
            }
            value.bearing?.let {
                fields = fields or 0x2
                options.bearing(it)
            }
            value.pitch?.let {
                fields = fields or 0x4
                options.pitch(it)
            }
            options.fields(fields)
        }
    }

    override fun close() {
        options?.close()
    }
}
