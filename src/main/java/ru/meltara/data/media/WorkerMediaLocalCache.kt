/*
 * Stores media bytes in a blob store keyed by the media ref, and keeps a JSON list of cached refs
 * in the local store so that clear can reach every blob. put writes the blob, records the ref in
 * the index, then removes any copy kept under the worker media bytes key; remove and clear delete
 * the blob, that key and the index entries.
 */
package ru.meltara.data.media

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import ru.meltara.data.storage.BinaryBlobStore
import ru.meltara.data.storage.LocalStore
import ru.meltara.data.storage.StorageKeys

class WorkerMediaLocalCache(
    private val store: LocalStore,
    private val blobs: BinaryBlobStore,
) {
    /**
     * An empty stored array is returned as null, the same as a missing entry.
     */
    suspend fun get(mediaRef: String): ByteArray? =
        blobs.read(blobKey(mediaRef))?.takeIf { it.isNotEmpty() }

    suspend fun put(mediaRef: String, bytes: ByteArray) {
        // A blank ref or empty bytes stores nothing, which matches get treating empty blobs as
        // absent.
        if (mediaRef.isBlank() || bytes.isEmpty()) return
        blobs.write(blobKey(mediaRef), bytes)
        val index = loadIndex().toMutableList().also {
            // Keeps each ref in the index at most once, and writes the index only when a ref is
            // added.
            if (mediaRef !in it) {
                it += mediaRef
                saveIndex(it)
            }
        }
        // Any failure from this delete is caught and dropped, so put still completes.
        store.runCatching { delete(StorageKeys.workerMediaBytes(mediaRef)) }
    }

    suspend fun remove(mediaRef: String) {
        blobs.delete(blobKey(mediaRef))
        store.runCatching { delete(StorageKeys.workerMediaBytes(mediaRef)) }
        val next = loadIndex().filterNot { it == mediaRef }
        // Removing the last ref deletes the index key instead of saving an empty array.
        if (next.isEmpty()) {
            store.delete(KEY_INDEX)
        } else {
            saveIndex(next)
        }
    }

    suspend fun clear() {
        // Only refs in the index are visited, so a blob whose ref is not listed stays in the blob
        // store.
        loadIndex().forEach { mediaRef ->
            blobs.delete(blobKey(mediaRef))
            store.runCatching { delete(StorageKeys.workerMediaBytes(mediaRef)) }
        }
        store.delete(KEY_INDEX)
    }

    private fun blobKey(mediaRef: String): String = mediaRef

    private suspend fun loadIndex(): List<String> {
        val raw = store.getString(KEY_INDEX) ?: return emptyList()
        // An index that fails to decode reads as an empty list, so put starts a new index and
        // clear deletes no blobs.
        return runCatching { json.decodeFromString(indexSerializer, raw) }.getOrElse { emptyList() }
    }

    private suspend fun saveIndex(refs: List<String>) {
        store.putString(KEY_INDEX, json.encodeToString(indexSerializer, refs))
    }

    private companion object {
        const val KEY_INDEX = "worker_media_index"

        // The index is a JSON array of the cached media refs.
        val json = Json
        val indexSerializer = ListSerializer(String.serializer())
    }
}
