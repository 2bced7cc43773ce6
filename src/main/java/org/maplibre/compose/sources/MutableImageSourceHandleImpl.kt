/*
 * Wraps an image source handle to satisfy the mutable interface: reads are delegated through the
 * by clause, and each setter and remove forward to that same handle.
 */
package org.maplibre.compose.sources

import androidx.compose.ui.graphics.ImageBitmap

import org.maplibre.compose.util.PositionQuad

internal class MutableImageSourceHandleImpl(
  val source: ImageSourceHandleImpl,
) : MutableImageSourceHandle, ImageSourceHandle by source {
  override fun setUri(uri: String) = source.setUri(uri)

  override fun setImage(image: ImageBitmap) = source.setImage(image)

  override fun setBounds(bounds: PositionQuad) = source.setBounds(bounds)

  override fun remove(): Boolean = source.remove()
}
