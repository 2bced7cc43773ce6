package ru.meltara.maps

class GeographicDatasetInstaller(
    private val storage: MapStorage,
    private val assets: GeographicBundleAssets,
    private val bundlePrefix: String,
) {

    suspend fun bootstrapPlacesSqliteInto(root: String) {
        // Even when nothing is copied, legacy search files are still purged.
        if (placesSqlitePath(root) != null) {
            purgeObsoleteSearchArtifacts(root)
            return
        }
        val rel = "search/places.sqlite"
        val dest = "$root/$rel"
        // Copy into a temporary file first, then swap it into place.
        val tmp = "$dest.__incoming"
        storage.mkdir(dest.substringBeforeLast('/'))
        // A leftover temp file means an earlier copy never reached the rename, so drop it.
        if (storage.exists(tmp)) {
            storage.delete(tmp)
        }
        assets.copyLargeFile("$bundlePrefix/$rel", tmp, storage)
        if (storage.exists(dest)) {
            storage.delete(dest)
        }
        // Runs only after the copy returns, so a failed copy never leaves a partial file at dest.
        storage.rename(tmp, dest)
        purgeObsoleteSearchArtifacts(root)
    }

    suspend fun purgeObsoleteSearchArtifacts(root: String) {
        val legacy = listOf(
            "$root/search/places.jsonl.gz",
            "$root/search/places.json.gz",
            "$root/search/places.jsonl",
            "$root/search/places.json",
        )
        for (path in legacy) {
            if (storage.exists(path)) {
                storage.delete(path)
                MapMemoryProbe.log("search_artifact_purged", path.substringAfterLast('/'))
            }
        }
    }
}
