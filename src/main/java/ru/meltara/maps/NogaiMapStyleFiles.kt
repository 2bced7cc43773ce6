package ru.meltara.maps

import kotlinx.serialization.json.Json

/**
 * All resource paths below sit under this prefix, so relocating the bundle only needs this value
 * changed.
 */
private const val BundlePrefix = "files/nogai"
private const val DarkStyleResourcePath = "$BundlePrefix/map/dark.json"
private const val LightStyleResourcePath = "$BundlePrefix/map/light.json"
private const val MetadataResourcePath = "$BundlePrefix/metadata.json"
private const val StyleRewriteVersion = 12

/**
 * Unknown keys are skipped and lenient syntax is accepted, so extra or loosely formatted fields in
 * bundled JSON don't fail decoding.
 */
internal val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
}

// Matches a JSON string literal, including escaped characters.
private val JsonStringValue = Regex("\"(?:\\\\.|[^\"\\\\])*\"")

// Matches an "attribution" property together with its string value.
private val AttributionProperty = Regex("\"attribution\"\\s*:\\s*" + JsonStringValue.pattern)

private val composeBundleAssets: GeographicBundleAssets = ComposeGeographicBundleAssets

/**
 * Uses the shared GeoData instance when present; otherwise every call builds a new default
 * manager.
 */
internal fun geoOrDefault(): GeoDataManager =
    GeoData.getOrNull() ?: createDefaultNogaiGeoDataManager(MapFileSystem.asStorage(), composeBundleAssets)

/**
 * Pure string transform from raw style JSON to final style JSON: fills in the MBTiles path
 * and glyphs URI placeholders and clears any attribution text.
 */
fun rewriteNogaiStyleJson(raw: String, mbtilesPath: String, glyphsFileUriPrefix: String): String =
    AttributionProperty.replace(
        raw.replace("__MBTILES_PATH__", mbtilesPath)
            .replace("__GLYPHS_URI__", glyphsFileUriPrefix.trimEnd('/')),
        "\"attribution\":\"\"",
    )
