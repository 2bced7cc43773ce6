/*
 * Copies MapOptions into a native options struct seeded with native defaults, overriding only
 * non-null fields; the owner must close the scope to free the struct.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC
import org.maplibre.nativeffi.internal.status.Status

/**
 * Native map options filled from [MapOptions]; fields left null keep the native defaults.
 */
internal class MapOptionsScope(value: MapOptions) : AutoCloseable {
    val options: MaplibreNativeC.mln_map_options = MaplibreNativeC.mln_map_options_default()

    init {
        value.width?.let { options.width(it) }
        value.height?.let { options.height(it) }
        value.scaleFactor?.let { options.scale_factor(it) }
        value.mapMode?.let {
            if (!it.isKnown) {
                // The constructor is failing here, so no caller will ever hold this scope to close
                // it; the struct is freed before throwing.
                options.close()
                throw Status.invalidArgument("Unknown map mode cannot be used as input: ${it.nativeValue}")
            }
            options.map_mode(it.nativeValue)
        }
        value.fastPforEnabled?.let { options.fast_pfor_enabled(it) }
        // The event mask has no null case, so it is always written.
        options.event_mask(value.eventMask.nativeValue)
    }

    override fun close() {
        options.close()
    }
}
