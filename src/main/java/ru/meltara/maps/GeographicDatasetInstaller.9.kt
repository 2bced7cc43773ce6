package ru.meltara.maps

class GeographicDatasetInstaller(
    private val storage: MapStorage,
    private val assets: GeographicBundleAssets,
    private val bundlePrefix: String
) {
    private suspend fun installGlyphs(staging: String) {
        for (stack in GlyphFontStacks) {
            for (range in GlyphRanges) {
                // The same relative path is used in the bundle and under staging, so the layout
                // mirrors the bundle.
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
        // Copied with copyLargeFile instead of being read as bytes; the parent directory is
        // created first.
        return assets.copyLargeFile("$bundlePrefix/$relative", path, storage)
    }

    private suspend fun copyOptional(staging: String, relative: String) {
        // A file missing from the bundle is skipped silently, whereas readBundle throws.
        val bytes = assets.readBundleBytes("$bundlePrefix/$relative") ?: return
        // The stored name is derived from the bytes as well as the bundle path, so it can differ
        // from relative.
        writeRelative(staging, storageRelativeForBundleBytes(relative, bytes), bytes)
    }

    private suspend fun writeRelative(root: String, relative: String, bytes: ByteArray) {
        val path = "$root/$relative"
        storage.mkdir(path.substringBeforeLast('/'))
        storage.writeBytes(path, bytes)
    }

    private suspend fun readBundle(path: String): ByteArray =
        assets.readBundleBytes(path) ?: throw DatasetInstallException.BundleMissing(path)

    private suspend fun checkFreeSpace(requiredBytes: Long) {
        // Free space is checked on the persistent directory, not on staging.
        val root = storage.persistentDir()
        val free = storage.freeSpaceBytes(root)
        // An unknown amount of free space does not block the installation.
        if (free != null && free < requiredBytes) {
            throw DatasetInstallException.InsufficientSpace(requiredBytes, free)
        }
    }

    companion object {
        private val GlyphFontStacks: List<String>
        private val GlyphRanges: List<String>
    }
}
