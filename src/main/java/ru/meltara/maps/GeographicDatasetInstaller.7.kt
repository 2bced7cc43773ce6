package ru.meltara.maps

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GeographicDatasetInstaller(
    private val storage: MapStorage,
    private val installMutex: Mutex,
) {

    suspend fun retireVersionRootIfInactive(root: String) = installMutex.withLock {
        // Read under the install lock, so the active root cannot change between this check and the
        // delete.
        val active = activeRoot()
        // Blank roots, the active root and roots already gone are left untouched.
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
        storage.list(staging).forEach { slot -> runCatching { storage.delete("$staging/$slot") } }
    }

    companion object
}
