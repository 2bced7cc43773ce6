/*
 * Declares an image source handle whose content can be changed after creation by URI, bitmap or
 * corner positions.
 */
package org.maplibre.compose.sources

import androidx.compose.ui.graphics.ImageBitmap

import org.maplibre.compose.util.PositionQuad

public sealed interface MutableImageSourceHandle : ImageSourceHandle, MutableSourceHandle {
  public fun setUri(uri: String)

  public fun setImage(image: ImageBitmap)

  public fun setBounds(bounds: PositionQuad)
}
