/*
 * Copies StyleTransitionOptions into a native transition-options struct. Only non-null values are
 * written, each marked by its own bit in fields, and the struct is released on close.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.mln_style_transition_options
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.mln_style_transition_options_default
import org.maplibre.nativeffi.style.StyleTransitionOptions

private class StyleTransitionOptionsScope(value: StyleTransitionOptions) : AutoCloseable {
  val options: mln_style_transition_options = mln_style_transition_options_default()

  init {
    // Bitmask telling the native side which fields were set.
    var fields = 0
    // This value is set first but uses bit 4; the fields are identified by their bit values, not
    // by the order they are set in. With durationMs and this flag set, fields is 5.
    value.enablePlacementTransitions?.let {
      fields = fields or 4
      options.enable_placement_transitions(it)
    }
    value.durationMs?.let { fields = fields or 1; options.duration_ms(it) }
    value.delayMs?.let { fields = fields or 2; options.delay_ms(it) }
    options.fields(fields)
  }

  override fun close() = options.close()
}
