package ru.meltara.maps

import kotlinx.serialization.json.Json

class GeographicDatasetInstaller private constructor(
    private val storage: MapStorage,
    private val assets: GeographicBundleAssets,
    private val datasetId: String,
    private val bundlePrefix: String,
    private val json: Json,
) {
    /** A component made of several files is ready only when none of them is missing. */
    private suspend fun componentPair(id: GeoComponentId, paths: List<String>): GeoComponentState {
        // Every path is checked so the detail reports the full count. An empty list yields Ready.
        val missing = paths.filterNot { storage.exists(it) }
        if (missing.isNotEmpty()) {
            return GeoComponentState(id, GeoComponentStatus.Missing, "missing ${missing.size} file(s)")
        }
        return GeoComponentState(id, GeoComponentStatus.Ready)
    }

    /** A directory component is ready when the directory exists and is not empty. */
    private suspend fun componentDir(id: GeoComponentId, path: String): GeoComponentState {
        // exists is checked first, so list never runs on an absent path. An empty directory also
        // counts as missing.
        if (storage.exists(path) && storage.list(path).isNotEmpty()) {
            return GeoComponentState(id, GeoComponentStatus.Ready)
        }
        return GeoComponentState(id, GeoComponentStatus.Missing, "fonts missing")
    }

    private suspend fun componentSearchIndex(root: String): GeoComponentState {
        val path = searchArtifactPath(root)
        return if (path == null) {
            GeoComponentState(GeoComponentId.SearchIndex, GeoComponentStatus.Missing)
        } else {
            GeoComponentState(GeoComponentId.SearchIndex, GeoComponentStatus.Ready)
        }
    }

    private fun report(onProgress: ((Float, String) -> Unit)?, progress: Float, label: String) {
        // Progress is clamped to 0..1 before reaching the callback. A null callback means nothing
        // is reported.
        onProgress?.invoke(progress.coerceIn(0f, 1f), label)
    }

    private suspend fun datasetRoot(): String = "${storage.persistentDir()}/$datasetId"

    /**
     * For example, "/p", "d" and "2" give "/p/d/versions/2".
     */
    private suspend fun versionRoot(version: String): String = "${datasetRoot()}/versions/$version"

    private suspend fun stagingRoot(version: String): String = "${datasetRoot()}/staging/$version"

    private suspend fun activePointerPath(): String = "${datasetRoot()}/ACTIVE.json"

    companion object
}
