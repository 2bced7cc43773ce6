package ru.meltara.maps

import kotlinx.serialization.json.Json

class GeographicDatasetInstaller(
    private val storage: MapStorage,
    private val json: Json,
) {
    // A pointer file that cannot be read or decoded counts as no pointer.
    suspend fun activePointer(): ActiveDatasetPointer? {
        val pointerPath = activePointerPath()
        if (!storage.exists(pointerPath)) return null
        return runCatching {
            json.decodeFromString(ActiveDatasetPointer.serializer(), storage.readBytes(pointerPath).decodeToString())
        }.getOrNull()
    }

    /**
     * A missing active dataset, unreadable metadata or a failed check becomes a failed Result
     * instead of a thrown error.
     */
    suspend fun validateActive(): Result<Unit> = runCatching {
        val root = activeRoot() ?: throw DatasetInstallException.ValidationFailed("no ACTIVE dataset")
        val metadata = json.decodeFromString(NogaiMapMetadata.serializer(), storage.readBytes("$root/metadata.json").decodeToString())
        validateVersionRoot(root, metadata, false)
    }

    /**
     * Checks only the map files against the metadata, not the whole version root.
     */
    suspend fun validateActiveMap(): Result<Unit> = runCatching {
        val root = activeRoot() ?: throw DatasetInstallException.ValidationFailed("no ACTIVE dataset")
        val metadata = json.decodeFromString(NogaiMapMetadata.serializer(), storage.readBytes("$root/metadata.json").decodeToString())
        validateMapFiles(root, metadata, false)
    }

    /**
     * Копирует places SQLite в каталог активной версии, если файла ещё нет.
     * Возвращает true, если файл был скопирован.
     */
    suspend fun bootstrapPlacesSqliteIfMissing(): Boolean {
        // Without an active dataset nothing is copied.
        val root = activeRoot() ?: return false
        // An existing places file is left untouched and reported as not copied.
        if (placesSqlitePath(root) != null) return false
        bootstrapPlacesSqliteInto(root)
        return true
    }

    companion object
}
