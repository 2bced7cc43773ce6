package ru.meltara.maps

import ru.meltara.api.geo_dataset.GeoDatasetFileDto

class RemoteDatasetInstaller(
    private val storage: MapStorage,
) {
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
    private fun progressFraction(downloaded: Long, totalKnown: Long?): Float? {
        if (totalKnown == null) return null
        if (totalKnown <= 0L) {
            // Non-positive total: 0.02 before any bytes, 0.92 after.
            return if (downloaded == 0L) 0.02f else 0.92f
        }
        return (downloaded.toDouble() / totalKnown).toFloat().coerceIn(0f, 0.92f)
    }
}
