/*
 * Installs a bundled geographic dataset into versioned folders under the storage's persistent
 * directory and reports on what is installed. An install copies bundle assets into a staging
 * folder and validates sizes and sha256 values against metadata.json. It then publishes by
 * renaming the staging folder to versions/<version> and rewriting the ACTIVE.json pointer. Readers
 * such as activeRoot, validateActive and probeComponents resolve the active version through that
 * pointer, so they follow whatever publish last wrote. Install, publish, retire and purge share
 * one mutex so those operations do not interleave with each other; the read-only probes take no
 * lock.
 */
package ru.meltara.maps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

// Checks installed map files and component files on disk and reports whether they are usable.
@Suppress("TooManyFunctions")
internal class GeographicDatasetInstaller(
    private val storage: MapStorage,
    private val assets: GeographicBundleAssets,
    private val datasetId: GeographicDatasetId = GeographicDatasetId.Nogai,
    private val bundlePrefix: String = "files/nogai",
    private val json: Json = Json {
        /**
         * Unknown or extra fields in metadata and pointer files are tolerated when decoding, and
         * encodeDefaults makes every pointer field appear in the written JSON even when it equals
         * its default.
         */
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
    },
) {
    internal enum class ValidationStrictness { FAST, STANDARD, DEEP }

    // Guards installs, publishes, version retirement and staging or version purges; kotlinx Mutex
    // is not reentrant, so code already holding it, like installLocked, calls publishStagingLocked
    // rather than the locking publishStaging.
    private val installMutex = Mutex()

    /** Installs the dataset under the install lock on the default dispatcher; failures come back as a failed Result. */
    suspend fun ensureInstalled(
        force: Boolean = false,
        onProgress: ((Float, String) -> Unit)? = null,
    ): Result<DatasetInstallResult> = installMutex.withLock {
        // runCatching wraps any Throwable from installLocked, including the
        // DatasetInstallException subclasses, into the returned Result.
        withContext(Dispatchers.Default) {
            runCatching { installLocked(force, onProgress) }
        }
    }

    // The pointer alone is not enough: the version folder must also contain metadata.json,
    // otherwise null is returned as if nothing were active.
    suspend fun activeRoot(): String? =
        activeVersion()?.let { v -> versionRoot(v).takeIf { storage.exists("$it/metadata.json") } }

    suspend fun activeVersion(): String? {
        val p = activePointerPath()
        if (!storage.exists(p)) return null
        // Unlike activePointer, a pointer file that fails to decode throws here instead of
        // yielding null.
        val ptr = json.decodeFromString(ActiveDatasetPointer.serializer(), storage.readBytes(p).decodeToString())
        // A blank datasetVersion in the pointer is treated as no active version.
        return ptr.datasetVersion.takeIf { it.isNotBlank() }
    }

    /**
     * Copies the bundled dataset into a staging folder, checks it against the bundled metadata
     * (sizes and sha256) and publishes it as the active version. Without [force], an active
     * version that still looks usable is kept as it is.
     */
    private suspend fun installLocked(
        force: Boolean,
        onProgress: ((Float, String) -> Unit)?,
    ): DatasetInstallResult {
        // The bundle metadata is required; readBundle throws BundleMissing before anything on disk
        // is created or deleted.
        val metadataBytes = readBundle("$bundlePrefix/metadata.json")
        val bundled = json.decodeFromString(NogaiMapMetadata.serializer(), metadataBytes.decodeToString())
        val active = activeRoot()
        if (!force && active != null) {
            // An installed version is checked against its own metadata: it may be newer than the
            // bundle when it came from the server.
            val installed = runCatching {
                json.decodeFromString(NogaiMapMetadata.serializer(), storage.readBytes("$active/metadata.json").decodeToString())
            }.getOrNull()
            // The usability check is structural only (files present, non-empty, version match), so
            // an installed version with corrupted content is kept unless force is set.
            if (installed != null && isActiveVersionUsable(active, installed)) {
                return DatasetInstallResult(datasetId, installed.datasetVersion, active, copiedFromBundle = false)
            }
        }
        // Only the tile file size plus a 2 MiB margin is required, e.g. a 150000000-byte mbtiles
        // needs 152097152 free bytes; other copied files are not counted.
        checkFreeSpace(bundled.tiles.bytes + OVERHEAD_BYTES)
        val version = bundled.datasetVersion
        val staging = stagingRoot(version)
        // A leftover staging folder for the same version from an interrupted attempt is removed so
        // new copies do not mix with stale files.
        if (storage.exists(staging)) storage.delete(staging)
        storage.mkdir(staging)
        try {
            report(onProgress, 0.05f, "Копируем карту")
            writeRelative(staging, "metadata.json", metadataBytes)
            // A blank tiles path falls back to tiles/nogai.mbtiles, the same default used by
            // validateMapFiles, mapFilesPresent and probeComponents.
            val tilesRel = bundled.tiles.path.ifBlank { "tiles/nogai.mbtiles" }
            storage.mkdir("$staging/$tilesRel".substringBeforeLast('/'))
            // The returned value is passed to validation as precomputedMbtilesSha256, so the
            // copied tiles are not hashed a second time.
            val tilesSha = assets.copyLargeFile("$bundlePrefix/$tilesRel", "$staging/$tilesRel", storage)
            report(onProgress, 0.45f, "Стили и шрифты")
            // Both style files are mandatory: readBundle throws if either is absent, and
            // validateMapFiles later rejects a root missing either one.
            for (style in listOf("map/light.json", "map/dark.json")) {
                writeRelative(staging, style, readBundle("$bundlePrefix/$style"))
            }
            installGlyphs(staging)
            report(onProgress, 0.6f, "Поиск адресов")
            // The places database is required, unlike the boundary and house-number files copied
            // next, which copyOptional skips when the bundle lacks them.
            val placesSha = copyRequiredPlacesSqlite(staging)
            copyOptional(staging, "boundary/district.geojson")
            copyOptional(staging, "search/housenumber_overrides.geojson")
            report(onProgress, 0.85f, "Проверяем данные")
            // Checksums are always verified on a fresh install, comparing the staged copies
            // against the bundled metadata.
            validateVersionRoot(
                staging,
                bundled,
                verifyChecksum = true,
                precomputedMbtilesSha256 = tilesSha,
                precomputedPlacesSqliteSha256 = placesSha,
            )
            // Publishing happens only after validation passed, so a staging folder that failed any
            // check never becomes a version root.
            val published = publishStagingLocked(version, staging)
            report(onProgress, 1f, "Готово")
            return DatasetInstallResult(
                datasetId = datasetId,
                version = version,
                rootPath = published.rootPath,
                copiedFromBundle = true,
                previousRootToRetire = published.previousRootToRetire,
            )
        } catch (e: Throwable) {
            // A half-copied staging folder is never published; it is dropped so the next attempt
            // starts clean.
            runCatching { storage.delete(staging) }
            // Rethrowing lets ensureInstalled return the original error as the failed Result.
            throw e
        }
    }

    // A pointer file that cannot be read or decoded counts as no pointer.
    suspend fun activePointer(): ActiveDatasetPointer? {
        val pointerPath = activePointerPath()
        if (!storage.exists(pointerPath)) return null
        return runCatching {
            json.decodeFromString(ActiveDatasetPointer.serializer(), storage.readBytes(pointerPath).decodeToString())
        }.getOrNull()
    }

    suspend fun validateActive(): Result<Unit> = runCatching {
        // Having no active version is reported as a ValidationFailed error inside the Result
        // rather than thrown.
        val root = activeRoot() ?: throw DatasetInstallException.ValidationFailed("no ACTIVE dataset")
        val metadata = json.decodeFromString(NogaiMapMetadata.serializer(), storage.readBytes("$root/metadata.json").decodeToString())
        // Checksums are skipped here, but the structural checks still require a non-empty
        // places.sqlite.
        validateVersionRoot(root, metadata, false)
    }

    suspend fun validateActiveMap(): Result<Unit> = runCatching {
        val root = activeRoot() ?: throw DatasetInstallException.ValidationFailed("no ACTIVE dataset")
        val metadata = json.decodeFromString(NogaiMapMetadata.serializer(), storage.readBytes("$root/metadata.json").decodeToString())
        // Only map files are checked, so a missing or empty places database does not fail this
        // call.
        validateMapFiles(root, metadata, false)
    }

    /**
     * Копирует places SQLite в каталог активной версии, если файла ещё нет.
     * Возвращает true, если файл был скопирован.
     */
    suspend fun bootstrapPlacesSqliteIfMissing(): Boolean {
        val root = activeRoot() ?: return false
        // An existing non-empty database returns false straight away, without the legacy
        // search-file purge that bootstrapPlacesSqliteInto performs.
        if (placesSqlitePath(root) != null) return false
        bootstrapPlacesSqliteInto(root)
        return true
    }

    suspend fun bootstrapPlacesSqliteInto(root: String) {
        // An already present non-empty database is kept; only the old search files are removed.
        if (placesSqlitePath(root) != null) {
            purgeObsoleteSearchArtifacts(root)
            return
        }
        val rel = "search/places.sqlite"
        val dest = "$root/$rel"
        // Copy into a temporary file first, then swap it into place.
        val tmp = "$dest.__incoming"
        storage.mkdir(dest.substringBeforeLast('/'))
        // A temp file left by an interrupted copy is removed so the new copy starts from an empty
        // file.
        if (storage.exists(tmp)) {
            storage.delete(tmp)
        }
        assets.copyLargeFile("$bundlePrefix/$rel", tmp, storage)
        // Any file at dest here is empty, because placesSqlitePath returned null; it is removed so
        // the rename does not collide with it.
        if (storage.exists(dest)) {
            storage.delete(dest)
        }
        storage.rename(tmp, dest)
        purgeObsoleteSearchArtifacts(root)
    }

    suspend fun purgeObsoleteSearchArtifacts(root: String) {
        // Older search file formats; once places.sqlite is in place any of them still present are
        // deleted and logged by file name only.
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

    // A lighter check than validateMapFiles: no version comparison, no checksum, and only the
    // tiles file must be non-empty.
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
        // A null length counts as zero, so a tiles file whose size cannot be read makes the map
        // count as absent.
        if ((storage.length(tilesPath) ?: 0L) <= 0L) return false
        if (!storage.exists("$root/map/light.json")) return false
        return storage.exists("$root/map/dark.json")
    }

    // Unlike validateVersionRoot, a missing or empty file becomes a status entry here rather than
    // an exception.
    public suspend fun probeComponents(root: String): List<GeoComponentState> {
        // tiles path comes from metadata.json; unreadable or blank falls back to the default file
        val tilesRel = runCatching {
            val meta = json.decodeFromString(
                NogaiMapMetadata.serializer(),
                storage.readBytes("$root/metadata.json").decodeToString(),
            )
            meta.tiles.path.ifBlank { "tiles/nogai.mbtiles" }
        }.getOrDefault("tiles/nogai.mbtiles")
        // The boundary file is optional during install, so it can show as Missing even on a
        // complete install; the addresses, POI and routing entries are fixed at NotInstalled.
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

    suspend fun datasetBytes(root: String): Long = datasetBytesWalk(root)

    /** Files count with their length; anything without a length is listed and walked recursively. */
    private suspend fun datasetBytesWalk(path: String): Long {
        // A non-null length marks a file; anything else is listed and summed, e.g. a root with 10-
        // and 20-byte files plus a folder holding one 5-byte file totals 35.
        storage.length(path)?.let { return it }
        return storage.list(path).sumOf { name -> datasetBytesWalk("$path/$name") }
    }

    suspend fun searchArtifactPath(root: String): String? =
        placesSqlitePath(root)

    suspend fun placesSqlitePath(root: String): String? {
        val path = "$root/search/places.sqlite"
        if (!storage.exists(path)) return null
        // An empty file is reported as absent, which lets bootstrapPlacesSqliteInto replace it and
        // makes validation fail with the missing-file error.
        return if ((storage.length(path) ?: 0L) > 0L) path else null
    }

    suspend fun versionRootPath(version: String): String = versionRoot(version)

    /** Creates the dataset root and the parent of the version's staging path, then returns that path. */
    suspend fun createEmptyStaging(version: String): String {
        // Only the parent of the staging path is created, not the staging folder itself, so the
        // caller creates or moves that folder into place.
        datasetRoot().let { root -> storage.mkdir(root) }
        return stagingRoot(version).also { staging ->
            storage.mkdir(staging.substringBeforeLast('/'))
        }
    }

    /** Publishes the staged data while holding the install lock, on the default dispatcher. */
    suspend fun publishStaging(
        version: String,
        stagingPath: String
    ): DatasetPublishResult = installMutex.withLock {
        // Runs under installMutex so it cannot overlap an ensureInstalled call that publishes at
        // the same time.
        withContext(Dispatchers.Default) { publishStagingLocked(version, stagingPath) }
    }

    private suspend fun publishStagingLocked(version: String, stagingPath: String): DatasetPublishResult {
        val meta = storage.readBytes("$stagingPath/metadata.json")
        val metadata = json.decodeFromString(NogaiMapMetadata.serializer(), meta.decodeToString())
        // The staged metadata must name the same version, so a folder cannot be published under
        // another version's name.
        require(metadata.datasetVersion == version) { "staging version mismatch: ${metadata.datasetVersion} vs $version" }

        val finalRoot = versionRoot(version)
        val previous = activeVersion()
        val previousRoot = previous?.let { versionRoot(it) }

        // This branch handles reinstalling the version that is already active over its own
        // existing folder.
        if (previousRoot == finalRoot && storage.exists(finalRoot)) {
            // Replacing the active version: keep the old folder as a backup so a failed swap can be undone.
            val backup = "${finalRoot}.__backup"
            val incoming = "${finalRoot}.__incoming"
            if (storage.exists(incoming)) storage.delete(incoming)
            if (storage.exists(backup)) storage.delete(backup)
            storage.mkdir(incoming.substringBeforeLast('/'))
            // Staging moves to incoming first and the live folder to backup second, so the old
            // data survives in backup until the new folder is in place.
            storage.rename(stagingPath, incoming)
            storage.rename(finalRoot, backup)
            try {
                storage.rename(incoming, finalRoot)
            } catch (e: Throwable) {
                // The backup is restored only when the swap left no finalRoot; cleanup steps are
                // wrapped so the original error is the one rethrown.
                if (!storage.exists(finalRoot) && storage.exists(backup)) {
                    runCatching { storage.rename(backup, finalRoot) }
                }
                runCatching { storage.delete(incoming) }
                throw e
            }
            // A failed backup delete is ignored because the new folder is already live.
            runCatching { storage.delete(backup) }
        } else {
            // Activating a different version: a stale folder with the target name is replaced
            // outright, while the previous version's folder stays untouched.
            if (storage.exists(finalRoot)) storage.delete(finalRoot)
            storage.mkdir(finalRoot.substringBeforeLast('/'))
            storage.rename(stagingPath, finalRoot)
        }

        val pointer = ActiveDatasetPointer(datasetId.value, version, metadata.schemaVersion)
        // The pointer is written last, so readers keep resolving the old version until the folder
        // move has succeeded.
        writeActivePointer(pointer)

        return DatasetPublishResult(
            version,
            finalRoot,
            if (previousRoot != null && previousRoot != finalRoot && storage.exists(previousRoot)) previousRoot else null
        )
    }

    suspend fun retireVersionRootIfInactive(root: String) = installMutex.withLock {
        val active = activeRoot()
        // The active root is never deleted here, so a root that became active again in the
        // meantime is kept; a blank root is ignored.
        if (root.isNotBlank() && root != active && storage.exists(root)) {
            storage.delete(root)
        }
    }

    /**
     * Deletes every entry under the dataset's staging directory while holding the install lock.
     * A failure to delete a single entry is ignored and the remaining entries are still processed.
     */
    suspend fun discardOrphanStaging() = installMutex.withLock {
        val staging = "${datasetRoot()}/staging"
        if (!storage.exists(staging)) return@withLock
        // Every slot is removed regardless of version, so this must not run while an install or
        // createEmptyStaging caller is still filling a staging folder.
        storage.list(staging).forEach { slot -> runCatching { storage.delete("$staging/$slot") } }
    }

    /**
     * Removes obsolete version directories under `<root>/versions/`.
     * [keepPrevious] also keeps the newest version other than [keepVersion].
     */
    suspend fun purgeObsoleteVersionRoots(keepVersion: String, keepPrevious: Boolean) = installMutex.withLock {
        val versionsDir = "${datasetRoot()}/versions"
        if (!storage.exists(versionsDir)) return@withLock
        val all = storage.list(versionsDir)
        // previous is the highest remaining name by DatasetVersion.compare; e.g. with folders a, b
        // and c and keepVersion c, whichever of a and b ranks higher is kept and the other
        // deleted.
        val previous = if (keepPrevious) all.filter { it != keepVersion }.maxWithOrNull(DatasetVersion::compare) else null
        all.forEach { name ->
            // A failed delete is ignored so the remaining versions are still purged.
            if (name != keepVersion && name != previous) runCatching { storage.delete("$versionsDir/$name") }
        }
    }

    private suspend fun writeActivePointer(pointer: ActiveDatasetPointer) {
        val bytes = json.encodeToString(ActiveDatasetPointer.serializer(), pointer).encodeToByteArray()
        // The pointer is written to a .tmp sibling and then moved over ACTIVE.json with
        // storage.atomicReplace, so the live pointer is swapped in one step rather than rewritten
        // in place.
        val tmp = "${activePointerPath()}$TMP_SUFFIX"
        storage.writeBytes(tmp, bytes)
        storage.atomicReplace(tmp, activePointerPath())
    }

    private suspend fun installGlyphs(staging: String) {
        // Two font stacks times eight ranges gives at most 16 files, each at
        // fonts/<stack>/<range>.pbf.
        for (stack in GlyphFontStacks) {
            for (range in GlyphRanges) {
                val relative = "fonts/$stack/$range.pbf"
                val resourcePath = "$bundlePrefix/$relative"
                // Glyph ranges that are absent from the bundle or fail to read are skipped.
                val bytes = runCatching { assets.readBytes(resourcePath) }.getOrNull() ?: continue
                writeRelative(staging, relative, bytes)
            }
        }
    }

    private suspend fun copyRequiredPlacesSqlite(staging: String): String {
        val relative = "search/places.sqlite"
        val path = "$staging/$relative"
        storage.mkdir(path.substringBeforeLast('/'))
        // Returns what copyLargeFile gives back, which installLocked passes to validation as the
        // precomputed places sha256.
        return assets.copyLargeFile("$bundlePrefix/$relative", path, storage)
    }

    private suspend fun copyOptional(staging: String, relative: String) {
        val bytes = assets.readBundleBytes("$bundlePrefix/$relative") ?: return
        // The storage path comes from storageRelativeForBundleBytes, which receives both the
        // bundle path and the bytes.
        writeRelative(staging, storageRelativeForBundleBytes(relative, bytes), bytes)
    }

    private suspend fun writeRelative(root: String, relative: String, bytes: ByteArray) {
        val path = "$root/$relative"
        storage.mkdir(path.substringBeforeLast('/'))
        storage.writeBytes(path, bytes)
    }

    // Turns an absent bundle asset into BundleMissing, which aborts installLocked and drops its
    // staging folder.
    private suspend fun readBundle(path: String): ByteArray =
        assets.readBundleBytes(path) ?: throw DatasetInstallException.BundleMissing(path)

    private suspend fun checkFreeSpace(requiredBytes: Long) {
        val root = storage.persistentDir()
        val free = storage.freeSpaceBytes(root)
        // An unknown amount of free space does not block the installation.
        if (free != null && free < requiredBytes) {
            throw DatasetInstallException.InsufficientSpace(requiredBytes, free)
        }
    }

    /**
     * Full structural validation of a completed version directory.
     *
     * When [precomputedPlacesSqliteSha256] is given it is compared instead of hashing the
     * places database again.
     */
    suspend fun validateVersionRoot(
        root: String,
        expected: NogaiMapMetadata,
        verifyChecksum: Boolean,
        precomputedMbtilesSha256: String? = null,
        precomputedPlacesSqliteSha256: String? = null,
    ) {
        // Map files are checked first, then the places database; meta is the folder's own metadata
        // as returned by validateMapFiles.
        val meta = validateMapFiles(root, expected, verifyChecksum, precomputedMbtilesSha256)
        val sqliteRel = "search/places.sqlite"
        val sqlitePath = placesSqlitePath(root)
            ?: throw DatasetInstallException.ValidationFailed("missing search/places.sqlite")
        val sqliteLength = storage.length(sqlitePath) ?: 0L
        if (sqliteLength <= 0L) {
            throw DatasetInstallException.ValidationFailed("places.sqlite is empty")
        }
        if (verifyChecksum) {
            // The folder's own metadata checksum wins; when blank or absent the expected
            // metadata's value is used, and if both are empty the sha check is skipped.
            val expectedSqliteSha = meta.checksums[sqliteRel]
                ?.takeIf { it.isNotBlank() }
                ?: expected.checksums[sqliteRel]
                .orEmpty()
            if (expectedSqliteSha.isNotEmpty()) {
                val actualSqliteSha = precomputedPlacesSqliteSha256 ?: storage.sha256File(sqlitePath)
                // Hex digests are compared without regard to case, so upper- and lower-case
                // strings of the same digest match.
                if (!expectedSqliteSha.equals(actualSqliteSha, ignoreCase = true)) {
                    throw DatasetInstallException.ValidationFailed(
                        "places.sqlite sha256 mismatch: expected=$expectedSqliteSha actual=$actualSqliteSha",
                    )
                }
            }
        }
    }

    /**
     * Returns true when the currently Active version looks structurally valid, without
     * verifying checksums.
     */
    suspend fun isActiveVersionUsable(root: String, expected: NogaiMapMetadata): Boolean {
        // Any validation failure, including unreadable or undecodable metadata, yields false
        // instead of throwing.
        return runCatching { validateVersionRoot(root, expected, verifyChecksum = false) }.isSuccess
    }

    suspend fun validateMapFiles(
        root: String,
        expected: NogaiMapMetadata,
        verifyChecksum: Boolean,
        precomputedMbtilesSha256: String? = null,
    ): NogaiMapMetadata {
        val metaPath = "$root/metadata.json"
        if (!storage.exists(metaPath)) throw DatasetInstallException.ValidationFailed("missing metadata.json")
        val meta = json.decodeFromString(NogaiMapMetadata.serializer(), storage.readBytes(metaPath).decodeToString())
        // Only datasetVersion is compared with expected; other metadata fields may differ.
        if (meta.datasetVersion != expected.datasetVersion) {
            throw DatasetInstallException.ValidationFailed(
                "version mismatch: ${meta.datasetVersion} vs ${expected.datasetVersion}",
            )
        }
        // The tiles path comes from expected, not from the folder's own metadata.
        val mbtilesRel =
            expected.tiles.path.ifBlank { "tiles/nogai.mbtiles" }
        val mbtilesPath = "$root/$mbtilesRel"
        if (!storage.exists(mbtilesPath)) throw DatasetInstallException.ValidationFailed("missing mbtiles at $mbtilesRel")
        if ((storage.length(mbtilesPath) ?: 0L) <= 0L) throw DatasetInstallException.ValidationFailed("mbtiles is empty")
        if (verifyChecksum) {
            // A blank expected sha skips the tiles checksum even when verifyChecksum is true.
            val expectedSha = expected.tiles.sha256.trim()
            if (expectedSha.isNotEmpty()) {
                val actual = precomputedMbtilesSha256 ?: storage.sha256File(mbtilesPath)
                if (!actual.equals(expectedSha, ignoreCase = true)) {
                    throw DatasetInstallException.ValidationFailed(
                        "mbtiles sha256 mismatch: expected=$expectedSha actual=$actual",
                    )
                }
            }
        }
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
                detail = "missing",
            )
        // A null length counts as zero, so with requireNonEmpty an unreadable size reports
        // Corrupted.
        val size = storage.length(actualPath) ?: 0L
        if (requireNonEmpty && size <= 0L) {
            return GeoComponentState(
                id = id,
                status = GeoComponentStatus.Corrupted,
                detail = "empty file",
            )
        }
        return GeoComponentState(id = id, status = GeoComponentStatus.Ready)
    }

    /** A component made of several files is ready only when none of them is missing. */
    private suspend fun componentPair(id: GeoComponentId, paths: List<String>): GeoComponentState {
        // Every path is checked, so the detail counts all missing files, e.g. "missing 2 file(s)"
        // when both styles are gone.
        val missing = paths.filterNot { storage.exists(it) }
        if (missing.isNotEmpty()) {
            return GeoComponentState(id, GeoComponentStatus.Missing, "missing ${missing.size} file(s)")
        }
        return GeoComponentState(id, GeoComponentStatus.Ready)
    }

    /** A directory component is ready when the directory exists and is not empty. */
    private suspend fun componentDir(id: GeoComponentId, path: String): GeoComponentState {
        // An existing but empty fonts folder counts as Missing, e.g. when no glyph range was found
        // in the bundle.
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
        // Values outside 0..1 are clamped before they reach the callback.
        onProgress?.invoke(progress.coerceIn(0f, 1f), label)
    }

    // Layout: <persistentDir>/<datasetId.value>/ holds versions/, staging/ and ACTIVE.json.
    private suspend fun datasetRoot(): String = "${storage.persistentDir()}/${datasetId.value}"

    private suspend fun versionRoot(version: String): String = "${datasetRoot()}/versions/$version"

    private suspend fun stagingRoot(version: String): String = "${datasetRoot()}/staging/$version"

    private suspend fun activePointerPath(): String = "${datasetRoot()}/ACTIVE.json"

    companion object {
        private const val TMP_SUFFIX = ".tmp"

        /**
         * 2 MiB, i.e. 2097152 bytes of slack added to the tile size in the free-space check.
         */
        private const val OVERHEAD_BYTES = 2L * 1024 * 1024

        private val GlyphFontStacks = listOf("Noto Sans Regular", "Noto Sans Medium")
        /**
         * Each entry names a block of 256 code points as start-end and is also the .pbf file name
         * looked up under each font stack.
         */
        private val GlyphRanges = listOf(
            "0-255",      // Latin + Latin-1 Supplement
            "256-511",    // Latin Extended-A
            "512-767",    // Latin Extended-B
            "768-1023",   // Combining Diacritical Marks + Greek and Coptic
            "1024-1279",  // Cyrillic
            "1280-1535",  // Cyrillic Supplement
            "1536-1791",  // Arabic
            "8192-8447",  // General Punctuation (—, “, ‘)
        )
    }
}
