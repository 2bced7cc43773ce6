/*
 * Builds a native projection-mode struct from ProjectionModeOptions. It copies only the non-null
 * values and marks each one with a bit in fields. The scope owns the struct until close.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.mln_projection_mode
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.mln_projection_mode_default

private class ProjectionModeOptionsScope(value: ProjectionModeOptions) : AutoCloseable {
  val mode: mln_projection_mode = mln_projection_mode_default()

  init {
    // Bitmask telling the native side which fields were set.
    var fields = 0
    // Bits 1, 2 and 4 mark axonometric, x skew and y skew; if only ySkew is set, fields ends as 4.
    value.axonometric?.let { fields = fields or 1; mode.axonometric(it) }
    value.xSkew?.let { fields = fields or 2; mode.x_skew(it) }
    value.ySkew?.let { fields = fields or 4; mode.y_skew(it) }
    mode.fields(fields)
  }

  override fun close() = mode.close()
}
