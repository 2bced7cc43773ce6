// Stand-in for maplibre-compose's LineLayer and SymbolLayer: MapLibre Native can't run here, so
// a layer is kept as data (its id, source and style properties) in the stand-in map's style.
package org.maplibre.compose.layers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import org.maplibre.compose.expressions.dsl.Expression
import org.maplibre.compose.expressions.dsl.StyleImage
import org.maplibre.compose.expressions.dsl.const
import org.maplibre.compose.expressions.value.SymbolAnchor
import org.maplibre.compose.expressions.value.SymbolOverlap
import org.maplibre.compose.sources.Source
import org.maplibre.compose.style.LocalStyleState

/** A style layer: [type] as in MapLibre's style spec, properties keyed by their spec names. */
public data class Layer(
    val id: String,
    val type: String,
    val source: Source,
    val minZoom: Float,
    val properties: Map<String, Expression<*>>,
)

@Composable
private fun StyleLayer(layer: Layer) {
    val style = LocalStyleState.current
    DisposableEffect(style, layer) {
        // Unlike maplibre-compose, where the layer is added to MapLibre Native's style and
        // rendered, this stub only records the layer in the StyleState list while it stays
        // composed, and removes it on dispose. Nothing is drawn, and the list's order is the order
        // in which the effects ran.
        style.layers.add(layer)
        onDispose { style.layers.remove(layer) }
    }
}

@Composable
public fun LineLayer(
    id: String,
    source: Source,
    minZoom: Float = 0f,
    color: Expression<Color> = const(Color.Black),
    width: Expression<Dp> = const(1.dp),
    dasharray: Expression<List<Number>>? = null,
) {
    StyleLayer(
        Layer(
            id = id,
            type = "line",
            source = source,
            minZoom = minZoom,
            properties = listOfNotNull(
                "line-color" to color,
                "line-width" to width,
                dasharray?.let { "line-dasharray" to it },
            ).toMap(),
        ),
    )
}

@Composable
public fun SymbolLayer(
    id: String,
    source: Source,
    minZoom: Float = 0f,
    sortKey: Expression<Number>? = null,
    iconImage: Expression<StyleImage>? = null,
    iconAnchor: Expression<SymbolAnchor>? = null,
    iconAllowOverlap: Expression<Boolean>? = null,
    iconOverlap: Expression<SymbolOverlap>? = null,
    iconIgnorePlacement: Expression<Boolean>? = null,
    textField: Expression<String>? = null,
    textFont: Expression<List<String>>? = null,
    textColor: Expression<Color>? = null,
    textSize: Expression<TextUnit>? = null,
    textHaloColor: Expression<Color>? = null,
    textHaloWidth: Expression<Dp>? = null,
    textAnchor: Expression<SymbolAnchor>? = null,
    textOffset: Expression<List<TextUnit>>? = null,
    textAllowOverlap: Expression<Boolean>? = null,
    textOverlap: Expression<SymbolOverlap>? = null,
    textIgnorePlacement: Expression<Boolean>? = null,
    textOptional: Expression<Boolean>? = null,
) {
    val properties = mapOf(
        "symbol-sort-key" to sortKey,
        "icon-image" to iconImage,
        "icon-anchor" to iconAnchor,
        "icon-allow-overlap" to iconAllowOverlap,
        "icon-overlap" to iconOverlap,
        "icon-ignore-placement" to iconIgnorePlacement,
        "text-field" to textField,
        "text-font" to textFont,
        "text-color" to textColor,
        "text-size" to textSize,
        "text-halo-color" to textHaloColor,
        "text-halo-width" to textHaloWidth,
        "text-anchor" to textAnchor,
        "text-offset" to textOffset,
        "text-allow-overlap" to textAllowOverlap,
        "text-overlap" to textOverlap,
        "text-ignore-placement" to textIgnorePlacement,
        "text-optional" to textOptional,
    )
    StyleLayer(
        Layer(
            id = id,
            type = "symbol",
            source = source,
            minZoom = minZoom,
            properties = properties.filterValues { it != null }.mapValues { it.value!! },
        ),
    )
}
