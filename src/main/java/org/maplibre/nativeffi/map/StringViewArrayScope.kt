/*
 * Builds a native array of buffer views, one per string. Each view is backed by a StringViewScope
 * whose bytes stay alive until close.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.mln_buffer_view

private class StringViewArrayScope(
  values: List<String>,
) : AutoCloseable {
  private val strings = values.map(::StringViewScope)
  /**
   * An empty list gives a null array with count 0.
   */
  val views: mln_buffer_view? = if (strings.isEmpty()) null else mln_buffer_view(strings.size.toLong())
  val count: Long = strings.size.toLong()

  init {
    for ((index, string) in strings.withIndex()) {
      views?.position(index.toLong())?.put(string.view)
    }
    views?.position(0)
  }

  override fun close() {
    views?.close()
    // The views array is closed first, then the string scopes in reverse order of creation.
    for (string in strings.asReversed()) {
      string.close()
    }
  }
}
