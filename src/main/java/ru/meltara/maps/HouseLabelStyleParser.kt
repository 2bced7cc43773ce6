/*
 * Reads the house-number label style out of a map style JSON. It finds the first layer whose id is
 * "housenumber" and reads literal values from that layer's layout and paint objects into a
 * HouseLabelStyle. The helpers accept only plain JSON literals of the expected kind, so an
 * expression array, an object or a quoted number makes the whole result null. Font, size and color
 * are required, while zoom, halo, anchor and offset fall back to defaults.
 */
package ru.meltara.maps

import androidx.compose.ui.graphics.Color
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.floatOrNull
import org.maplibre.compose.expressions.value.SymbolAnchor

private const val HousenumberLayerId = "housenumber"

/**
 * Parses label styling for the [HousenumberLayerId] symbol layer from a map style's JSON.
 *
 * Reads `minzoom`, the text font, size, color, halo, anchor and offset of the layer.
 *
 * @return `null` if the JSON or the layer cannot be read, a required property is missing, or
 *   any declared property cannot be represented (unknown `text-anchor` value, non-hex color,
 *   etc.).
 */
fun parseHouseLabelStyle(styleJson: String): HouseLabelStyle? {
    // Malformed JSON is caught and becomes null, and a root that is valid JSON but not an object
    // also yields null.
    val root = runCatching { Json.parseToJsonElement(styleJson) }.getOrNull() as? JsonObject
    val layers = root?.get("layers") as? JsonArray ?: return null
    return labelStyle(layers, HousenumberLayerId)
}

private fun labelStyle(layers: JsonArray, layerId: String): HouseLabelStyle? {
    // Entries that are not objects are skipped, and only the first matching id is used, so later
    // duplicates are ignored.
    val layer = layers.firstNotNullOfOrNull { entry ->
        (entry as? JsonObject)?.takeIf { it["id"]?.literalString() == layerId }
    } ?: return null
    // Both objects must exist, even when every property read from one of them would take its
    // default.
    val layout = layer["layout"] as? JsonObject ?: return null
    val paint = layer["paint"] as? JsonObject ?: return null

    // The inner return leaves labelStyle, not just the lambda, so a malformed offset fails the
    // whole style. An absent offset stays null and becomes 0, 0 below.
    val textOffset = layout["text-offset"]?.let { literal ->
        val offset = literal.literalFloats() ?: return null
        if (offset.size != 2) return null
        offset
    }

    // An absent minzoom becomes 0f, but one that is present and not numeric rejects the style.
    val minZoom = layer["minzoom"]?.let { it.literalFloat() ?: return null } ?: 0f

    // No text-font declared
    val textFont = layout["text-font"]?.let { literal ->
        val fonts = literal.literalStrings() ?: return null
        // An empty font list counts as unusable.
        fonts.takeIf { it.isNotEmpty() } ?: return null
    } ?: return null

    val textSize = layout["text-size"]?.let { it.literalFloat() ?: return null } ?: return null
    // No text-color declared
    val textColor = paint["text-color"]?.let { it.literalColor() ?: return null } ?: return null

    val haloColor = paint["text-halo-color"]?.let { it.literalColor() ?: return null }
        ?: Color.Transparent
    val haloWidth = paint["text-halo-width"]?.let { it.literalFloat() ?: return null } ?: 0f

    val textAnchor = layout["text-anchor"]?.let { literal ->
        symbolAnchorOf(literal.literalString() ?: return null) ?: return null
    } ?: SymbolAnchor.Center

    return HouseLabelStyle(
        minZoom = minZoom,
        fontNames = textFont,
        textSize = textSize,
        textColor = textColor,
        haloColor = haloColor,
        haloWidth = haloWidth,
        anchor = textAnchor,
        offsetXEm = textOffset?.get(0) ?: 0f,
        offsetYEm = textOffset?.get(1) ?: 0f,
    )
}

private fun JsonElement.literalString(): String? {
    val primitive = this as? JsonPrimitive ?: return null
    if (!primitive.isString) return null
    return primitive.content
}

private fun JsonElement.literalFloat(): Float? {
    val primitive = this as? JsonPrimitive ?: return null
    // Quoted numbers such as "12" are rejected, not converted.
    if (primitive.isString) return null
    return primitive.floatOrNull
}

private fun JsonElement.literalStrings(): List<String>? {
    val array = this as? JsonArray ?: return null
    // The return leaves the whole function, so one bad element makes the list null.
    return array.map { it.literalString() ?: return null }
}

private fun JsonElement.literalFloats(): List<Float>? {
    val array = this as? JsonArray ?: return null
    return array.map { it.literalFloat() ?: return null }
}

private fun JsonElement.literalColor(): Color? = literalString()?.let { parseHexColor(it) }

private fun parseHexColor(value: String): Color? {
    if (!value.startsWith("#")) return null
    val hex = value.substring(1)
    if (hex.length != 6 && hex.length != 8) return null
    // This also rejects a leading sign, which toLong(16) would otherwise accept.
    if (hex.any { it.digitToIntOrNull(16) == null }) return null
    // Example: "#11223380" moves alpha 0x80 up to bits 24 to 31 and shifts RGB down, giving
    // 0x80112233.
    val bits = hex.toLong(16)
    // #RRGGBB gets full alpha; #RRGGBBAA is reordered to ARGB
    return Color(if (hex.length == 6) bits or 0xFF000000L else (bits and 0xFF) shl 24 or (bits ushr 8))
}

/**
 * Any other anchor name returns null, which rejects the style.
 */
private fun symbolAnchorOf(value: String): SymbolAnchor? = when (value) {
    "top" -> SymbolAnchor.Top
    "top-right" -> SymbolAnchor.TopRight
    "right" -> SymbolAnchor.Right
    "bottom-right" -> SymbolAnchor.BottomRight
    "bottom" -> SymbolAnchor.Bottom
    "bottom-left" -> SymbolAnchor.BottomLeft
    "left" -> SymbolAnchor.Left
    "top-left" -> SymbolAnchor.TopLeft
    "center" -> SymbolAnchor.Center
    else -> null
}
