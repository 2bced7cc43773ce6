package ru.meltara.maps

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

class GeographicDatasetInstaller(
    private val storage: MapStorage,
    private val json: Json,
) {
    private val installMutex = Mutex()

    /**
     * Removes obsolete version directories under `<root>/versions/`.
     * [keepPrevious] also keeps the newest version other than [keepVersion].
     */
    suspend fun purgeObsoleteVersionRoots(keepVersion: String, keepPrevious: Boolean) = installMutex.withLock {
        val versionsDir = "${datasetRoot()}/versions"
        // A missing versions directory means there is nothing to purge.
        if (!storage.exists(versionsDir)) return@withLock
        val all = storage.list(versionsDir)
        // Null when keepPrevious is false or no other version exists, so only keepVersion
        // survives.
        val previous = if (keepPrevious) all.filter { it != keepVersion }.maxWithOrNull(DatasetVersion::compare) else null
        all.forEach { name ->
            // A failed delete is ignored so the remaining versions are still purged.
            if (name != keepVersion && name != previous) runCatching { storage.delete("$versionsDir/$name") }
        }
    }

    private suspend fun writeActivePointer(pointer: ActiveDatasetPointer) {
        val bytes = json.encodeToString(ActiveDatasetPointer.serializer(), pointer).encodeToByteArray()
        val tmp = "${activePointerPath()}$TMP_SUFFIX"
        storage.writeBytes(tmp, bytes)
        // Writing to a temporary file first and then replacing means a reader never sees a
        // partially written pointer.
        storage.atomicReplace(tmp, activePointerPath())
    }

    companion object {
        private const val TMP_SUFFIX = ".tmp"
    }
}
