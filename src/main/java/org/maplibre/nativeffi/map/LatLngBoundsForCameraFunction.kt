package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC

/**
 * Native camera-to-bounds conversion operation.
 *
 * Status values are returned unchanged.
 */
internal fun interface LatLngBoundsForCameraFunction {
    /**
     * Invokes `mln_map_lat_lng_bounds_for_camera`.
     *
     * @param handle Native map handle.
     * @param camera Camera input.
     * @param bounds Output structure.
     */
    operator fun invoke(
        handle: Long,
        camera: MaplibreNativeC.mln_camera_options,
        bounds: MaplibreNativeC.mln_lat_lng_bounds,
    ): Int

    /**
     * Default implementation that forwards to the native binding.
     */
    internal companion object : LatLngBoundsForCameraFunction {
        /**
         * The native call fills bounds in place and nothing is read back here. Callers should read
         * bounds only after checking the returned status.
         */
        override fun invoke(
            handle: Long,
            camera: MaplibreNativeC.mln_camera_options,
            bounds: MaplibreNativeC.mln_lat_lng_bounds,
        ): Int =
            MaplibreNativeC.mln_map_lat_lng_bounds_for_camera(
                handle,
                camera,
                bounds,
            )
    }
}
