package ru.meltara.maps

import kotlinx.serialization.json.Json

/**
 * Offline [GeoDatasetUpdateSource]: compares the installed dataset version against the
 * version in the bundled `metadata.json` without touching the network.
 *
 * @param assets bundle asset reader.
 * @param bundlePrefix directory in the bundle that holds `metadata.json`.
 *   Defaults to `"files/nogai"`.
 */
public class BundleGeoDatasetUpdateSource(
    private val assets: GeographicBundleAssets,
    private val bundlePrefix: String = "files/nogai",
    private val json: Json = Json { ignoreUnknownKeys = true; isLenient = true },
) : GeoDatasetUpdateSource {

    // Any exception, including an unreadable or malformed metadata.json or a blank version,
    // becomes Failed.
    override suspend fun check(installedVersion: String?): GeoUpdateCheckResult = runCatching {
        val metadata = assets.readBytes("$bundlePrefix/metadata.json")
            .decodeToString()
            .let { json.decodeFromString(NogaiMapMetadata.serializer(), it) }

        val bundledType = metadata.datasetVersion
        require(bundledType.isNotBlank()) { "bundled metadata.dataset_version is blank" }

        // A null or blank installed version counts as nothing installed, so the bundled version is
        // always offered.
        val installed = installedVersion?.takeIf { it.isNotBlank() }
        // An equal or older bundled version reports UpToDate. Only a strictly newer one is
        // Available.
        if (installed != null && DatasetVersion.compare(bundledType, installed) <= 0) {
            GeoUpdateCheckResult.UpToDate(version = installed)
        } else {
            // A tiles byte count of zero or less is reported as null.
            GeoUpdateCheckResult.Available(
                version = bundledType,
                bytes = metadata.tiles.bytes.takeIf { it > 0 },
            )
        }
    }.getOrElse { t ->
        GeoUpdateCheckResult.Failed(t.message ?: "Failed to read bundled dataset metadata")
    }
}
