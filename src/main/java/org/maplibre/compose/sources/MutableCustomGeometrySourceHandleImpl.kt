/*
 * Exposes a custom geometry source handle as mutable, forwarding remove and both invalidation
 * methods to the wrapped handle.
 */
package org.maplibre.compose.sources

import org.maplibre.spatialk.geojson.BoundingBox

internal class MutableCustomGeometrySourceHandleImpl(
  val source: CustomGeometrySourceHandleImpl,
) : MutableSourceHandle, CustomGeometrySourceHandle by source {
  override fun remove(): Boolean = source.remove()

  override fun invalidateTile(tile: TileCoordinate) = source.invalidateTile(tile)

  override fun invalidateBounds(bounds: BoundingBox) = source.invalidateBounds(bounds)
}
