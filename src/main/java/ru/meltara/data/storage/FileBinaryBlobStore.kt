/*
 * Stores each blob as one file under root, named from its converted key. Blank keys and empty data
 * are ignored, and failed reads return null.
 */
package ru.meltara.data.storage

import java.io.File

class FileBinaryBlobStore(private val root: File) : BinaryBlobStore {
    init {
        root.mkdirs()
    }

    override suspend fun read(key: String): ByteArray? {
        val file = fileFor(key) ?: return null
        // A missing file, a directory, a zero-length file or an I/O error all read as null.
        return file.takeIf { it.isFile && it.length() > 0L }
            ?.let { runCatching { it.readBytes() }.getOrNull() }
            ?.takeIf { it.isNotEmpty() }
    }

    override suspend fun write(key: String, bytes: ByteArray) {
        // Empty writes are dropped, which matches read never returning an empty array.
        if (bytes.isEmpty()) return
        val file = fileFor(key) ?: return
        // Write to a temporary file first, then move it into place.
        runCatching {
            val temp = File(root, "${file.name}.tmp")
            temp.writeBytes(bytes)
            if (!temp.renameTo(file)) {
                file.writeBytes(bytes)
                temp.delete()
            }
        }
    }

    override suspend fun delete(key: String) {
        fileFor(key)?.delete()
    }

    private fun fileFor(key: String): File? {
        if (key.isBlank()) return null
        return File(root, key.toBlobFileName())
    }
}
