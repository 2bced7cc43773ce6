package ru.meltara.maps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class GeographicDatasetInstaller(
    private val storage: MapStorage
) {
    /**
     * Serializes publishes within this instance, so two publishStaging calls never run
     * publishStagingLocked at the same time.
     */
    private val installMutex = Mutex()

    suspend fun datasetBytes(root: String): Long = datasetBytesWalk(root)

    /** Files count with their length; anything without a length is listed and walked recursively. */
    private suspend fun datasetBytesWalk(path: String): Long {
        storage.length(path)?.let { return it }
        return storage.list(path).sumOf { name -> datasetBytesWalk("$path/$name") }
    }

    suspend fun searchArtifactPath(root: String): String? =
        placesSqlitePath(root)

    suspend fun placesSqlitePath(root: String): String? {
        val path = "$root/search/places.sqlite"
        if (!storage.exists(path)) return null
        // A file that exists but has zero or unknown length counts as missing, so callers get null
        // instead of an empty database path.
        return if ((storage.length(path) ?: 0L) > 0L) path else null
    }

    suspend fun versionRootPath(version: String): String = versionRoot(version)

    /** Creates the dataset root and the parent of the version's staging path, then returns that path. */
    suspend fun createEmptyStaging(version: String): String {
        datasetRoot().let { root -> storage.mkdir(root) }
        // Only the parent directory is created here, not the staging path itself.
        return stagingRoot(version).also { staging ->
            storage.mkdir(staging.substringBeforeLast('/'))
        }
    }

    /** Publishes the staged data while holding the install lock, on the default dispatcher. */
    suspend fun publishStaging(
        version: String,
        stagingPath: String
    ): DatasetPublishResult = installMutex.withLock {
        withContext(Dispatchers.Default) { publishStagingLocked(version, stagingPath) }
    }

}
