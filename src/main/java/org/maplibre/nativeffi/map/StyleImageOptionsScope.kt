/*
 * Fills a native style-image options struct from StyleImageOptions. For each non-null value it
 * sets a bit in fields, so the native side can tell set values from defaults. The stretch lists
 * are copied to native memory, and this scope owns that memory along with the struct.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.mln_style_image_options
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.mln_style_image_options_default
import org.maplibre.nativeffi.style.StyleImageOptions

private class StyleImageOptionsScope(
  value: StyleImageOptions,
) : AutoCloseable {
  val options: mln_style_image_options = mln_style_image_options_default()
  /**
   * Property initializers run before the init block below, so these buffers exist when they are
   * stored in options.
   */
  private val stretchX = allocStretches(value.stretchX)
  private val stretchY = allocStretches(value.stretchY)

  init {
    // Bitmask telling the native side which fields were set.
    var fields = 0
    value.pixelRatio?.let { fields = fields or 1; options.pixel_ratio(it) }
    value.sdf?.let { fields = fields or 2; options.sdf(it) }
    value.stretchX?.let {
      fields = fields or 4
      options.stretch_x(stretchX)
      // The count is the Kotlin list's size, stored next to the pointer.
      options.stretch_x_count(it.size.toLong())
    }
    value.stretchY?.let {
      fields = fields or 8
      options.stretch_y(stretchY)
      options.stretch_y_count(it.size.toLong())
    }
    value.content?.let {
      // With pixelRatio and content set, fields is 0x1 or 0x10 = 0x11.
      fields = fields or 0x10
      options.content().left(it.left).top(it.top).right(it.right).bottom(it.bottom)
    }
    value.textFitWidth?.let { fields = fields or 0x20; options.text_fit_width(it.nativeValue) }
    value.textFitHeight?.let { fields = fields or 0x40; options.text_fit_height(it.nativeValue) }
    options.fields(fields)
  }

  /**
   * The stretch buffers are closed together with the struct that points to them; they are
   * null-checked because they may not have been allocated.
   */
  override fun close() {
    stretchX?.close()
    stretchY?.close()
    options.close()
  }
}
