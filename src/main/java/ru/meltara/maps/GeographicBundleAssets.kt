package ru.meltara.maps

/**
 * Читает содержимое bundle-ресурса.
 */
interface GeographicBundleAssets {
    suspend fun readBytes(resourcePath: String): ByteArray

    /**
     * Копирует ресурс в локальный storage.
     * Возвращает SHA-256 записанного файла.
     */
    suspend fun copyLargeFile(
        resourcePath: String,
        destPath: String,
        storage: MapStorage,
    ): String {
        val bytes = readBytes(resourcePath)
        // Fails before mkdir, so an empty asset creates no directory or file.
        require(bytes.isNotEmpty()) { "empty bundle asset: $resourcePath" }
        // "geo/nogai.bin" gives "geo"; without '/' no directory is created.
        val destDir = destPath.substringBeforeLast('/', "")
        if (destDir.isNotEmpty()) storage.mkdir(destDir)
        return storage.writeBytesAndSha256(destPath, bytes)
    }
}
