/*
 * Converts TileOptions into a native tile-options struct. Each non-null value is marked by a bit
 * from 1 to 0x20 in fields, and an unknown LOD mode is rejected.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.mln_map_tile_options
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.mln_map_tile_options_default
import org.maplibre.nativeffi.internal.status.Status

private class TileOptionsScope(value: TileOptions) : AutoCloseable {
  val options: mln_map_tile_options = mln_map_tile_options_default()

  init {
    // Bitmask telling the native side which fields were set.
    var fields = 0
    value.prefetchZoomDelta?.let { fields = fields or 1; options.prefetch_zoom_delta(it) }
    value.lodMinRadius?.let { fields = fields or 2; options.lod_min_radius(it) }
    value.lodScale?.let { fields = fields or 4; options.lod_scale(it) }
    value.lodPitchThreshold?.let { fields = fields or 8; options.lod_pitch_threshold(it) }
    value.lodZoomShift?.let { fields = fields or 0x10; options.lod_zoom_shift(it) }
    value.lodMode?.let {
      if (!it.isKnown) {
        // The struct is closed before throwing because a failed constructor leaves the caller no
        // object to close.
        options.close()
        throw Status.invalidArgument("Unknown tile LOD mode cannot be used as input: ${it.nativeValue}")
      }
      // With lodScale and DISTANCE set, fields is 0x24 and lod_mode is 1.
      fields = fields or 0x20
      options.lod_mode(it.nativeValue)
    }
    // Set only after every check has passed, so fields lists exactly the values written above.
    options.fields(fields)
  }

  override fun close() = options.close()
}
