package ru.meltara.maps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

internal class GeographicDatasetInstaller(
  private val storage: MapStorage,
  private val assets: GeographicBundleAssets,
  private val datasetId: GeographicDatasetId = GeographicDatasetId.Nogai,
  private val bundlePrefix: String = "files/nogai",
  private val json: Json = Json { ignoreUnknownKeys = true; isLenient = true },
) {
  private val installMutex = Mutex()

  /** Installs the dataset under the install lock on the default dispatcher; failures come back as a failed Result. */
  suspend fun ensureInstalled(
    force: Boolean = false,
    onProgress: ((Float, String) -> Unit)? = null,
  ): Result<DatasetInstallResult> = installMutex.withLock {
    // The lock is held across the whole install, so concurrent calls run one after another. Mutex
    // is not reentrant, so onProgress must not call ensureInstalled.
    withContext(Dispatchers.Default) {
      runCatching { installLocked(force, onProgress) }
    }
  }

  suspend fun activeRoot(): String? =
    activeVersion()?.let { v -> versionRoot(v).takeIf { storage.exists("$it/metadata.json") } }

  suspend fun activeVersion(): String? {
    val p = activePointerPath()
    if (!storage.exists(p)) return null
    // A malformed pointer file throws here to the caller rather than returning null.
    val ptr = json.decodeFromString(ActiveDatasetPointer.serializer(), storage.readBytes(p).decodeToString())
    // A blank version counts as no active dataset.
    return ptr.datasetVersion.takeIf { it.isNotBlank() }
  }

  companion object {
    private const val OVERHEAD_BYTES = 2L * 1024 * 1024

    private val GlyphFontStacks = listOf("Noto Sans Regular", "Noto Sans Medium")
    /**
     * Each range is one 256-code-point block, from a multiple of 256 to that value plus 255.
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
