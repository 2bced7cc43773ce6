// Stand-in for maplibre-compose's MapUiOptions and the Android render mode: MapLibre Native can't
// run here, so the options are only kept (the stand-in map always paints into Compose).
package org.maplibre.compose.map

/** How the Android map view renders: into a TextureView or a SurfaceView. */
public enum class AndroidRenderMode {
    Texture,
    Surface,
}

public class MapUiOptions internal constructor(
    public val renderMode: AndroidRenderMode,
)

public class MapUiOptionsBuilder internal constructor() {
    internal var renderMode: AndroidRenderMode = AndroidRenderMode.Surface
}

public fun MapUiOptions(block: MapUiOptionsBuilder.() -> Unit): MapUiOptions =
    MapUiOptionsBuilder().apply(block).let { MapUiOptions(it.renderMode) }

public fun MapUiOptionsBuilder.setRenderMode(mode: AndroidRenderMode) {
    renderMode = mode
}
