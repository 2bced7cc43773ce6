package ru.meltara.maps

import kotlinx.serialization.json.Json

// This file shows part 6 of 13 of the GeographicDatasetInstaller class. This part holds the
// suspending publish routine that moves a staged dataset into its version folder, swaps it in
// as the active version, and reports which previous version to retire. It uses these members
// declared in other parts:
//   suspend fun activeVersion(): String?
//   private suspend fun writeActivePointer(pointer: ActiveDatasetPointer)
//   private suspend fun versionRoot(version: String): String
class GeographicDatasetInstaller(
    private val storage: MapStorage,
    private val datasetId: String,
    private val json: Json
) {
    companion object

    private suspend fun publishStagingLocked(version: String, stagingPath: String): DatasetPublishResult {
        val meta = storage.readBytes("$stagingPath/metadata.json")
        val metadata = json.decodeFromString(NogaiMapMetadata.serializer(), meta.decodeToString())
        require(metadata.datasetVersion == version) { "staging version mismatch: ${metadata.datasetVersion} vs $version" }

        val finalRoot = versionRoot(version)
        val previous = activeVersion()
        val previousRoot = previous?.let { versionRoot(it) }

        if (previousRoot == finalRoot && storage.exists(finalRoot)) {
            // Replacing the active version: keep the old folder as a backup so a failed swap can be undone.
            val backup = "${finalRoot}.__backup"
            val incoming = "${finalRoot}.__incoming"
            // Leftovers from an interrupted earlier run would block the renames.
            if (storage.exists(incoming)) storage.delete(incoming)
            if (storage.exists(backup)) storage.delete(backup)
            storage.mkdir(incoming.substringBeforeLast('/'))
            storage.rename(stagingPath, incoming)
            // Staging is moved aside before the old folder goes to backup, keeping the window
            // without a final folder short.
            storage.rename(finalRoot, backup)
            try {
                storage.rename(incoming, finalRoot)
            } catch (e: Throwable) {
                // Put the backup back only when the final folder is missing, so a partly completed
                // rename is left as is; the original error is always rethrown.
                if (!storage.exists(finalRoot) && storage.exists(backup)) {
                    runCatching { storage.rename(backup, finalRoot) }
                }
                runCatching { storage.delete(incoming) }
                throw e
            }
            runCatching { storage.delete(backup) }
        } else {
            if (storage.exists(finalRoot)) storage.delete(finalRoot)
            storage.mkdir(finalRoot.substringBeforeLast('/'))
            storage.rename(stagingPath, finalRoot)
        }

        val pointer = ActiveDatasetPointer(datasetId, version, metadata.schemaVersion)
        // The pointer is written only after the folder move succeeds.
        writeActivePointer(pointer)

        return DatasetPublishResult(
            version,
            finalRoot,
            if (previousRoot != null && previousRoot != finalRoot && storage.exists(previousRoot)) previousRoot else null
        )
    }
}
