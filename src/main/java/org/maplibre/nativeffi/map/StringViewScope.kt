package org.maplibre.nativeffi.map

import java.nio.charset.StandardCharsets

import org.bytedeco.javacpp.BytePointer
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.mln_buffer_view

/**
 * The view size is the UTF-8 byte count, not the character count. For example, "é" gives 2. No
 * terminating zero is written.
 */
internal class StringViewScope(value: String) : AutoCloseable {
  private val bytes: BytePointer
  val view: mln_buffer_view = mln_buffer_view()

  init {
    val encoded = value.toByteArray(StandardCharsets.UTF_8)
    // Always allocate at least one byte; an empty string is passed as a null data pointer.
    bytes = BytePointer(maxOf(encoded.size, 1).toLong())
    if (encoded.isNotEmpty()) {
      bytes.put(encoded, 0, encoded.size)
    }
    view.data(if (encoded.isEmpty()) null else bytes)
    view.size(encoded.size.toLong())
  }

  override fun close() {
    view.close()
    bytes.close()
  }
}
