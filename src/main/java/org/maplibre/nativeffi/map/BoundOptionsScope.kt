/*
 * Builds a native mln_bound_options from a BoundOptions and frees the struct on close. Each value
 * that is present is written, and its bit is set in a fields mask. The input is required here, so
 * options is never null.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.camera.BoundOptions
import org.maplibre.nativeffi.camera.BoundsConstraint
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC

internal class BoundOptionsScope(value: BoundOptions) : AutoCloseable {
    val options: MaplibreNativeC.mln_bound_options = MaplibreNativeC.mln_bound_options_default()

    init {
        var fields = 0
        // A Bounded constraint sets bit 0x1 and writes the converted bounds. Unbounded sets only
        // bit 0x20, and a null constraint sets no bit. For example, Unbounded with a max zoom
        // gives 0x24.
        when (val bounds = value.bounds) {
            is BoundsConstraint.Bounded -> {
                fields = fields or 0x1
                options.bounds(latLngBounds(bounds.bounds))
            }
            BoundsConstraint.Unbounded -> fields = fields or 0x20
            null -> Unit
        }
        value.minZoom?.let {
            fields = fields or 0x2
            options.min_zoom(it.toDouble())
        }
        value.maxZoom?.let {
            fields = fields or 0x4
            options.max_zoom(it.toDouble())
        }
        value.minPitch?.let {
            fields = fields or 0x8
            options.min_pitch(it.toDouble())
        }
        value.maxPitch?.let {
            fields = fields or 0x10
            options.max_pitch(it.toDouble())
        }
        options.fields(fields)
    }

    override fun close() {
        options.close()
    }
}
