// Stand-in for maplibre-compose's BaseStyle and the style's runtime sources and layers: MapLibre
// Native can't run here, so what the app adds to a style is kept as data on its MapState.
package org.maplibre.compose.style

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.staticCompositionLocalOf
import org.maplibre.compose.layers.Layer
import org.maplibre.compose.sources.Source

/** The style a map starts from. */
public sealed interface BaseStyle {
    /** A style JSON document at [uri] (`file://`, `asset://`, `https://`). */
    public data class Uri(val uri: String) : BaseStyle
}

/** Sources and layers the app's style content added on top of the base style, in order. */
public class StyleState internal constructor() {
    public val sources: MutableList<Source> = mutableStateListOf()
    public val layers: MutableList<Layer> = mutableStateListOf()
}

/** The style that layer and source composables add to; provided by MaplibreMap. */
public val LocalStyleState = staticCompositionLocalOf<StyleState> { error("no map style here") }
