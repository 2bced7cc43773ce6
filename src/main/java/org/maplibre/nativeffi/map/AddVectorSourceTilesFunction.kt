package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC

/**
 * Native tile-template vector-source creation operation.
 */
internal fun interface AddVectorSourceTilesFunction {
    /**
     * Invokes `mln_map_add_vector_source_tiles`.
     *
     * @param handle Native map handle.
     * @param sourceId Source identifier.
     * @param tiles Native array of tile URL template views.
     * @param tileCount Number of elements in [tiles].
     * @param options Source options.
     */
    operator fun invoke(
        handle: Long,
        sourceId: MaplibreNativeC.mln_buffer_view,
        tiles: MaplibreNativeC.mln_buffer_view,
        tileCount: Long,
        options: MaplibreNativeC.mln_style_tile_source_options,
    ): Int

    /**
     * Default implementation that forwards straight to the native binding. Because this is a fun
     * interface, another implementation can be supplied as a lambda.
     */
    internal companion object : AddVectorSourceTilesFunction {
        /**
         * Arguments pass through in order and the status comes back unchanged. tileCount is not
         * checked here, so it must match the number of views in tiles.
         */
        override fun invoke(
            handle: Long,
            sourceId: MaplibreNativeC.mln_buffer_view,
            tiles: MaplibreNativeC.mln_buffer_view,
            tileCount: Long,
            options: MaplibreNativeC.mln_style_tile_source_options,
        ): Int =
            MaplibreNativeC.mln_map_add_vector_source_tiles(
                handle,
                sourceId,
                tiles,
                tileCount,
                options,
            )
    }
}
