/*
 * Holds the native point made from an optional ScreenPoint; a null input leaves point null and
 * makes close a no-op.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.geo.ScreenPoint
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.mln_screen_point

private class ScreenPointScope(value: ScreenPoint?) : AutoCloseable {
  val point: mln_screen_point? = value?.screenPoint()

  override fun close() {
    point?.close()
  }
}
