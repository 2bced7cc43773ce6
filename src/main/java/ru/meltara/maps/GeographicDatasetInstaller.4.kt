package ru.meltara.maps

import kotlinx.serialization.json.Json

public class GeographicDatasetInstaller(
    private val storage: MapStorage,
    private val json: Json,
) {
    public companion object

    /**
     * Returns true only when the tiles file is non-empty and both light and dark styles exist;
     * glyphs, search index and boundary are not checked here.
     */
    public suspend fun mapFilesPresent(root: String): Boolean {
        // tiles path comes from metadata.json; unreadable or blank falls back to the default file
        val tilesRel = runCatching {
            val meta = json.decodeFromString(
                NogaiMapMetadata.serializer(),
                storage.readBytes("$root/metadata.json").decodeToString(),
            )
            meta.tiles.path.ifBlank { "tiles/nogai.mbtiles" }
        }.getOrDefault("tiles/nogai.mbtiles")
        val tilesPath = "$root/$tilesRel"
        if (!storage.exists(tilesPath)) return false
        // A null length counts as zero, so a tiles file whose size cannot be read is treated as
        // absent, as is an empty one.
        if ((storage.length(tilesPath) ?: 0L) <= 0L) return false
        if (!storage.exists("$root/map/light.json")) return false
        return storage.exists("$root/map/dark.json")
    }

    public suspend fun probeComponents(root: String): List<GeoComponentState> {
        // tiles path comes from metadata.json; unreadable or blank falls back to the default file
        val tilesRel = runCatching {
            val meta = json.decodeFromString(
                NogaiMapMetadata.serializer(),
                storage.readBytes("$root/metadata.json").decodeToString(),
            )
            meta.tiles.path.ifBlank { "tiles/nogai.mbtiles" }
        }.getOrDefault("tiles/nogai.mbtiles")
        // Addresses, Poi and Routing are always reported NotInstalled, whatever is on disk.
        return listOf(
            componentFile(GeoComponentId.MapTiles, "$root/$tilesRel", true),
            componentPair(GeoComponentId.Styles, listOf("$root/map/light.json", "$root/map/dark.json")),
            componentDir(GeoComponentId.Glyphs, "$root/fonts"),
            componentSearchIndex(root),
            GeoComponentState(GeoComponentId.Addresses, GeoComponentStatus.NotInstalled, "embedded in places.sqlite"),
            GeoComponentState(GeoComponentId.Poi, GeoComponentStatus.NotInstalled, "embedded in places.sqlite"),
            componentFile(GeoComponentId.Boundary, "$root/boundary/district.geojson", true),
            GeoComponentState(GeoComponentId.Routing, GeoComponentStatus.NotInstalled, "routing graph not shipped yet"),
        )
    }
}
