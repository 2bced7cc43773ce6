package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC

/**
 * Native TileJSON-URL vector-source creation operation.
 *
 * Integer status values are returned unchanged.
 */
internal fun interface AddVectorSourceUrlFunction {
    /**
     * Invokes `mln_map_add_vector_source_url`.
     *
     * @param handle Native map handle.
     * @param sourceId Source identifier.
     * @param url TileJSON URL.
     * @param options Source options.
     */
    operator fun invoke(
        handle: Long,
        sourceId: MaplibreNativeC.mln_buffer_view,
        url: MaplibreNativeC.mln_buffer_view,
        options: MaplibreNativeC.mln_style_tile_source_options,
    ): Int

    /**
     * Default implementation that forwards straight to the native binding. Other implementations
     * can be supplied as lambdas.
     */
    internal companion object : AddVectorSourceUrlFunction {
        /**
         * Arguments pass through in order. The status is not interpreted here, so callers must
         * check it themselves.
         */
        override fun invoke(
            handle: Long,
            sourceId: MaplibreNativeC.mln_buffer_view,
            url: MaplibreNativeC.mln_buffer_view,
            options: MaplibreNativeC.mln_style_tile_source_options,
        ): Int =
            MaplibreNativeC.mln_map_add_vector_source_url(
                handle,
                sourceId,
                url,
                options,
            )
    }
}
