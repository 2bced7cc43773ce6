package ru.meltara.maps

import kotlin.jvm.internal.Ref
import ru.meltara.api.geo_dataset.GeoDatasetApi
import ru.meltara.api.geo_dataset.GeoDatasetFileDto
import ru.meltara.api.geo_dataset.GeoDatasetMetaDto

class RemoteDatasetInstaller internal constructor(
    internal val storage: MapStorage,
    private val api: GeoDatasetApi,
    private val installer: GeographicDatasetInstaller,
) {
    /**
     * Downloads every file of [meta] into a staging folder through DownloadDatasetFile, checks
     * each file's size and sha256 and the whole version, then publishes it. Files the previous
     * version already holds unchanged are copied instead of downloaded; places.sqlite is patched
     * from the previous version when the server has a patch, else downloaded whole.
     * [onBeforePublish] runs just before the swap (the caller lets go of the old database there).
     */
    suspend fun downloadAndInstall(
        meta: GeoDatasetMetaDto,
        onProgress: ((GeoDownloadProgress) -> Unit)?,
        onBeforePublish: suspend () -> Unit,
    ): Result<DatasetPublishResult> = runCatching {
        val version = meta.datasetVersion
        val previousRoot = installer.activeRoot()
        val previousVersion = installer.activeVersion()
        val staging = installer.createEmptyStaging(version)
        if (storage.exists(staging)) storage.delete(staging)
        storage.mkdir(staging)
        val totalKnown = meta.totalBytes.takeIf { it > 0L }
        val downloaded = Ref.LongRef()
        try {
            meta.files.forEachIndexed { index, file ->
                val dest = "$staging/${file.relativePath}"
                storage.mkdir(dest.substringBeforeLast('/'))
                if (canReuseFromPrevious(previousRoot, file.relativePath, file)) {
                    storage.copyFile("$previousRoot/${file.relativePath}", dest)
                    downloaded.element += file.bytes
                    return@forEachIndexed
                }
                val patched = file.relativePath == PlacesRelative && previousRoot != null &&
                    previousVersion != null && meta.previousDatasetVersion == previousVersion &&
                    patchPlaces(previousRoot, previousVersion, meta, file, dest, downloaded, onProgress, totalKnown)
                if (patched) return@forEachIndexed
                if (storage.exists(dest)) storage.delete(dest)
                val written = Ref.LongRef()
                api.downloadDatasetFile(version, file.relativePath)
                    .collect(DatasetChunkCollector(this, dest, written, downloaded, onProgress, totalKnown, index, meta))
                if (file.bytes > 0L && written.element != file.bytes) {
                    throw DatasetInstallException.ValidationFailed(
                        "${file.relativePath}: got ${written.element} bytes, expected ${file.bytes}",
                    )
                }
                checkSha256(dest, file)
            }
            val metadata = json.decodeFromString(
                NogaiMapMetadata.serializer(),
                storage.readBytes("$staging/metadata.json").decodeToString(),
            )
            installer.validateVersionRoot(staging, metadata, verifyChecksum = true)
            onBeforePublish()
            installer.publishStaging(version, staging)
        } catch (e: Throwable) {
            runCatching { storage.delete(staging) }
            throw e
        }
    }

    /**
     * Applies the server's places patch to a copy of the previous places.sqlite. False (and no
     * file left at [dest]) when the result does not match [file]; the caller then downloads it.
     */
    private suspend fun patchPlaces(
        previousRoot: String,
        previousVersion: String,
        meta: GeoDatasetMetaDto,
        file: GeoDatasetFileDto,
        dest: String,
        downloaded: Ref.LongRef,
        onProgress: ((GeoDownloadProgress) -> Unit)?,
        totalKnown: Long?,
    ): Boolean {
        val patchDest = "$dest.patch.gz"
        try {
            storage.copyFile("$previousRoot/$PlacesRelative", dest)
            api.downloadPlacesPatch(previousVersion, meta.datasetVersion, meta.datasetId)
                .collect(PatchChunkCollector(this, patchDest, Ref.LongRef(), downloaded, onProgress, totalKnown))
            PlacesPatchApplier.applyGzipJsonl(dest, storage.readBytes(patchDest))
            checkSha256(dest, file)
            return true
        } catch (e: Throwable) {
            runCatching { storage.delete(dest) }
            if (e is kotlinx.coroutines.CancellationException) throw e
            return false
        } finally {
            runCatching { storage.delete(patchDest) }
        }
    }

    private suspend fun checkSha256(path: String, file: GeoDatasetFileDto) {
        if (file.sha256.isBlank()) return
        val actual = storage.sha256File(path)
        if (!actual.equals(file.sha256, ignoreCase = true)) {
            throw DatasetInstallException.ValidationFailed(
                "${file.relativePath} sha256 mismatch: expected=${file.sha256} actual=$actual",
            )
        }
    }

    // A file from the previous install is reused only if it exists, its size matches the
    // expected size (when known) and its SHA-256 matches the expected hash.
    private suspend fun canReuseFromPrevious(
        previousRoot: String?,
        relative: String,
        file: GeoDatasetFileDto,
    ): Boolean {
        if (previousRoot.isNullOrBlank()) return false
        // No expected hash means nothing to verify, so never reuse.
        if (file.sha256.isBlank()) return false
        val prevPath = "$previousRoot/$relative"
        if (!storage.exists(prevPath)) return false
        val prevLen = storage.length(prevPath) ?: return false
        // Size is checked only when known (positive), and before hashing, so a wrong-sized file
        // skips the hash.
        if (file.bytes > 0L && prevLen != file.bytes) return false
        val actual = storage.sha256File(prevPath)
        return actual.equals(file.sha256, ignoreCase = true)
    }

    // Download progress is capped at 0.92; null when the total is not known at all.
    internal fun progressFraction(downloaded: Long, totalKnown: Long?): Float? {
        if (totalKnown == null) return null
        if (totalKnown <= 0L) {
            // Non-positive total: 0.02 before any bytes, 0.92 after.
            return if (downloaded == 0L) 0.02f else 0.92f
        }
        return (downloaded.toDouble() / totalKnown).toFloat().coerceIn(0f, 0.92f)
    }

    private companion object {
        const val PlacesRelative = "search/places.sqlite"
    }
}
