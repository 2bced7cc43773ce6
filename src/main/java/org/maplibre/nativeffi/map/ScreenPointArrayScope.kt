/*
 * Owns a native array of screen points. The array is either filled from a Kotlin list or allocated
 * empty with a given count so native code can write into it, and toList reads it back. Each
 * element access moves the pointer's shared position, so both the constructor and toList reset it
 * to 0 and the pointer again addresses the first element.
 */
package org.maplibre.nativeffi.map

import org.maplibre.nativeffi.geo.ScreenPoint
import org.maplibre.nativeffi.internal.javacpp.MaplibreNativeC.mln_screen_point

private class ScreenPointArrayScope : AutoCloseable {
  val points: mln_screen_point
  val count: Long

  constructor(values: List<ScreenPoint>) {
    // The copy keeps the size used for allocation and the elements copied in step.
    val pointSnapshot = values.toList()
    points = mln_screen_point(pointSnapshot.size.toLong())
    for ((index, point) in pointSnapshot.withIndex()) {
      points.position(index.toLong()).x(point.x).y(point.y)
    }
    points.position(0)
    count = pointSnapshot.size.toLong()
  }

  constructor(count: Long) {
    points = mln_screen_point(count)
    this.count = count
  }

  /**
   * Reads only the first count elements, which may be fewer than were allocated but must not be
   * more.
   */
  fun toList(count: Int): List<ScreenPoint> {
    val out = ArrayList<ScreenPoint>(count)
    for (i in 0 until count) {
      val point = points.position(i.toLong())
      out += ScreenPoint(point.x(), point.y())
    }
    points.position(0)
    return out
  }

  override fun close() = points.close()
}
