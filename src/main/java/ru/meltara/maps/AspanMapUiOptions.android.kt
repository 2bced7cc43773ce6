/*
 * Builds MapLibre map UI options for Android and sets only the render mode, to texture.
 */
package ru.meltara.maps

import org.maplibre.compose.map.AndroidRenderMode
import org.maplibre.compose.map.MapUiOptions
import org.maplibre.compose.map.setRenderMode

/**
 * Опции MapLibre. Android использует [AndroidRenderMode.Texture].
 */
fun aspanMapUiOptions(): MapUiOptions = MapUiOptions {
    setRenderMode(AndroidRenderMode.Texture)
}
