package ru.meltara.maps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads [path] from the bundle on [Dispatchers.Default]. When that fails or yields no bytes
 * and [path] ends in `.gz`, retries without the `.gz` suffix. Returns null if nothing non-empty
 * could be read.
 */
public suspend fun GeographicBundleAssets.readBundleBytes(path: String): ByteArray? = withContext(Dispatchers.Default) {
    // Exceptions from readBytes are swallowed, and an empty array counts as a miss just like a
    // failure.
    val primary = runCatching { readBytes(path) }.getOrNull()
    if (primary != null && primary.isNotEmpty()) return@withContext primary

    if (path.endsWith(".gz")) {
        // For example, "tiles.pbf.gz" is retried as "tiles.pbf". Paths without .gz get no retry.
        val fallback = runCatching { readBytes(path.removeSuffix(".gz")) }.getOrNull()
        if (fallback != null && fallback.isNotEmpty()) return@withContext fallback
    }

    null
}

/** True when [bytes] start with the GZIP magic header. */
public fun isGzipPayload(bytes: ByteArray): Boolean =
    bytes.size >= 2 && bytes[0] == 0x1f.toByte() && bytes[1] == 0x8b.toByte()

/**
 * Destination for an entry that may be GZIP-wrapped under a `.gz` name.
 *
 * When the bytes of a `.gz`-named entry are *not* GZIP, the misleading `.gz` is stripped
 * so the stored file matches its real encoding; a real GZIP payload keeps its `.gz` suffix.
 */
public fun storageRelativeForBundleBytes(requestedRelative: String, bytes: ByteArray): String =
    if (requestedRelative.endsWith(".gz") && !isGzipPayload(bytes)) {
        // For example, "a.json.gz" holding plain bytes is stored as "a.json". Payloads shorter
        // than two bytes never count as GZIP.
        requestedRelative.removeSuffix(".gz")
    } else {
        requestedRelative
    }
