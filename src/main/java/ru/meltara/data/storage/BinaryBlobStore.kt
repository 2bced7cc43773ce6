/*
 * Declares suspendable read, write and delete of byte arrays by string key.
 */
package ru.meltara.data.storage

interface BinaryBlobStore {
    suspend fun read(key: String): ByteArray?

    suspend fun write(key: String, bytes: ByteArray)

    suspend fun delete(key: String)
}
