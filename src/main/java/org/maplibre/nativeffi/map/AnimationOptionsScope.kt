/*
 * Converts an optional AnimationOptions into a native mln_animation_options struct and frees that
 * struct on close. Each value that is present is written to the struct, and its bit is OR-ed into
 * a fields mask. A null input leaves options null, so there is nothing to fill or free.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.camera.AnimationOptions
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC

internal class AnimationOptionsScope(value: AnimationOptions?) : AutoCloseable {
    val options: MaplibreNativeC.mln_animation_options? =
        value?.let { MaplibreNativeC.mln_animation_options_default() }

    init {
        if (value != null && options != null) {
            // Bits are duration 0x1, velocity 0x2, min zoom 0x4, easing 0x8 and transition id
            // 0x10. For example, setting only duration and easing gives 0x9.
            var fields = 0
            value.durationMs?.let {
                fields = fields or 0x1
                options.duration_ms(it.toDouble())
            }
            value.velocity?.let {
                fields = fields or 0x2
                options.velocity(it.toDouble())
            }
            value.minZoom?.let {
                fields = fields or 0x4
                options.min_zoom(it.toDouble())
            }
            value.easing?.let {
                fields = fields or 0x8
                val easing = MaplibreNativeC.mln_unit_bezier()
                    .x1(it.x1)
                    .y1(it.y1)
                    .x2(it.x2)
                    .y2(it.y2)
                options.easing(easing)
            }
            value.transitionId?.let {
                fields = fields or 0x10
                options.transition_id(it.toLong())
            }
            // The mask is written once, after every value, so it lists exactly the values set
            // above.
            options.fields(fields)
        }
    }

    override fun close() {
        options?.close()
    }
}
