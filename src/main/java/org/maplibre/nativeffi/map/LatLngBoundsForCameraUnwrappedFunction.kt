package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC

/**
 * Native camera-to-unwrapped-bounds conversion operation.
 *
 * Status values are returned unchanged.
 */
internal fun interface LatLngBoundsForCameraUnwrappedFunction {
    /**
     * Invokes `mln_map_lat_lng_bounds_for_camera_unwrapped`.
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
     * Same contract as LatLngBoundsForCameraFunction; only the native entry point differs.
     */
    internal companion object : LatLngBoundsForCameraUnwrappedFunction {
        /**
         * The native call fills bounds in place. Callers should read it only after checking the
         * returned status.
         */
        override fun invoke(
            handle: Long,
            camera: MaplibreNativeC.mln_camera_options,
            bounds: MaplibreNativeC.mln_lat_lng_bounds,
        ): Int =
            MaplibreNativeC.mln_map_lat_lng_bounds_for_camera_unwrapped(
                handle,
                camera,
                bounds,
            )
    }
}
