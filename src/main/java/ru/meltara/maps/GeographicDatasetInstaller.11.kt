package ru.meltara.maps

import kotlinx.serialization.json.Json

// Checks installed map files and component files on disk and reports whether they are usable.
class GeographicDatasetInstaller(
    private val storage: MapStorage,
    private val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    },
) {
    companion object

    // Throws ValidationFailed at the first failed check; on success returns the metadata read from
    // disk, not the expected one.
    suspend fun validateMapFiles(
        root: String,
        expected: NogaiMapMetadata,
        verifyChecksum: Boolean,
        precomputedMbtilesSha256: String? = null,
    ): NogaiMapMetadata {
        val metaPath = "$root/metadata.json"
        if (!storage.exists(metaPath)) throw DatasetInstallException.ValidationFailed("missing metadata.json")
        val meta = json.decodeFromString(NogaiMapMetadata.serializer(), storage.readBytes(metaPath).decodeToString())
        if (meta.datasetVersion != expected.datasetVersion) {
            throw DatasetInstallException.ValidationFailed(
                "version mismatch: ${meta.datasetVersion} vs ${expected.datasetVersion}",
            )
        }
        // A blank tiles path falls back to the default location under root.
        val mbtilesRel =
            expected.tiles.path.ifBlank { "tiles/nogai.mbtiles" }
        val mbtilesPath = "$root/$mbtilesRel"
        if (!storage.exists(mbtilesPath)) throw DatasetInstallException.ValidationFailed("missing mbtiles at $mbtilesRel")
        // An unknown length (null) counts as zero, so it fails as empty.
        if ((storage.length(mbtilesPath) ?: 0L) <= 0L) throw DatasetInstallException.ValidationFailed("mbtiles is empty")
        if (verifyChecksum) {
            val expectedSha = expected.tiles.sha256.trim()
            // A blank expected hash skips the check even when verifyChecksum is true.
            if (expectedSha.isNotEmpty()) {
                // A precomputed hash skips rereading the file; hex case is ignored when comparing.
                val actual = precomputedMbtilesSha256 ?: storage.sha256File(mbtilesPath)
                if (!actual.equals(expectedSha, ignoreCase = true)) {
                    throw DatasetInstallException.ValidationFailed(
                        "mbtiles sha256 mismatch: expected=$expectedSha actual=$actual",
                    )
                }
            }
        }
        // Both light and dark styles must exist.
        if (!storage.exists("$root/map/light.json") || !storage.exists("$root/map/dark.json")) {
            throw DatasetInstallException.ValidationFailed("missing map styles")
        }
        return meta
    }

    private suspend fun componentFile(
        id: GeoComponentId,
        path: String,
        requireNonEmpty: Boolean,
        alternatePaths: List<String> = emptyList(),
    ): GeoComponentState {
        // The first existing path among the primary one and the alternates wins.
        val actualPath = (sequenceOf(path) + alternatePaths.asSequence()).firstOrNull { storage.exists(it) }
            ?: return GeoComponentState(
                id = id,
                status = GeoComponentStatus.Missing,
                message = "missing",
            )
        // Without requireNonEmpty, a zero-length or unknown-size file is still reported Ready.
        val size = storage.length(actualPath) ?: 0L
        if (requireNonEmpty && size <= 0L) {
            return GeoComponentState(
                id = id,
                status = GeoComponentStatus.Corrupted,
                message = "empty file",
            )
        }
        return GeoComponentState(id = id, status = GeoComponentStatus.Ready)
    }

}
