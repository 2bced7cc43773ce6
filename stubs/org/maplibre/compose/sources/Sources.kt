// Stand-in for maplibre-compose's GeoJSON source API and mbtilesUrl: MapLibre Native can't run
// here, so a source keeps its data for the stand-in map's style.
package org.maplibre.compose.sources

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import java.util.concurrent.atomic.AtomicLong
import org.maplibre.compose.style.LocalStyleState

/** Where a GeoJSON source reads its features from. */
public sealed interface GeoJsonData {
    public data class Uri(val uri: String) : GeoJsonData

    public data class JsonString(val json: String) : GeoJsonData
}

public sealed class Source(public val id: String)

public class GeoJsonSource internal constructor(id: String, data: GeoJsonData) : Source(id) {
    public var data: GeoJsonData by mutableStateOf(data)
        internal set
}

private val sourceIds = AtomicLong()

/** A source that stays in the style while composed; new [data] replaces its features. */
@Composable
public fun rememberGeoJsonSource(data: GeoJsonData): GeoJsonSource {
    val style = LocalStyleState.current
    val source = remember { GeoJsonSource("geojson-${sourceIds.incrementAndGet()}", data) }
    source.data = data
    DisposableEffect(style, source) {
        style.sources.add(source)
        onDispose { style.sources.remove(source) }
    }
    return source
}

/** The URL MapLibre reads an MBTiles file by: `file:///x/y.mbtiles` gives `mbtiles:///x/y.mbtiles`. */
public fun mbtilesUrl(fileUri: String): String = "mbtiles://" + fileUri.removePrefix("file://")
