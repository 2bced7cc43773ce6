/*
 * Keeps blobs in a map and copies arrays on both write and read, so callers never share a stored
 * array.
 */
package ru.meltara.data.storage

class InMemoryBinaryBlobStore : BinaryBlobStore {
    private val values = mutableMapOf<String, ByteArray>()

    override suspend fun read(key: String): ByteArray? = values[key]?.copyOf()

    override suspend fun write(key: String, bytes: ByteArray) {
        // Blank keys and empty arrays are ignored, leaving any earlier value in place.
        if (key.isNotBlank() && bytes.isNotEmpty()) values[key] = bytes.copyOf()
    }

    override suspend fun delete(key: String) {
        values.remove(key)
    }
}
