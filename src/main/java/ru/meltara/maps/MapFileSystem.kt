/*
 * Wraps java.io and java.nio file operations as suspend functions that each run on Dispatchers.IO,
 * so callers can touch disk without blocking their own dispatcher. The storage root comes from the
 * Context returned by mapFsApplicationContext(), which must be non-null before persistentDir is
 * called. Write helpers create missing parent directories first. writeBytesAndSha256 and
 * sha256File yield the same hex digest for the same bytes, so a written file can be verified
 * later.
 */
package ru.meltara.maps

import android.content.Context
import java.io.File
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.Paths
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MapFileSystem {
    /**
     * checkNotNull throws IllegalStateException with this message when no context is available, so
     * persistentDir fails immediately instead of building a path from null.
     */
    internal fun requireContext(): Context =
        checkNotNull(mapFsApplicationContext()) { "MapFileSystem is not installed. Call installMapFileSystem(context) first." }

    suspend fun persistentDir(): String {
        return withContext(Dispatchers.IO) {
            val base = File(requireContext().filesDir, "aspan-maps")
            // mkdirs returns false if the directory already exists; the result is ignored, so
            // repeated calls simply return the same absolute path.
            base.mkdirs()
            base.absolutePath
        }
    }

    suspend fun writeBytes(path: String, bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            val file = File(path)
            file.parentFile?.mkdirs()
            // Truncates any existing file, whereas appendBytes below keeps the old contents and
            // adds to the end.
            file.writeBytes(bytes)
        }
    }

    suspend fun appendBytes(path: String, bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.appendBytes(bytes)
        }
    }

    suspend fun writeBytesAndSha256(path: String, bytes: ByteArray): String {
        return withContext(Dispatchers.IO) {
            val file = File(path)
            file.parentFile?.mkdirs()
            val digest = MessageDigest.getInstance("SHA-256")
            // Each chunk is hashed and written in the same pass, so the digest covers exactly the
            // bytes written; 150 KiB is processed as 64, 64 and 22 KiB, and an empty array writes
            // an empty file.
            file.outputStream().use { out ->
                val chunkSize = 64 * 1024
                var offset = 0
                while (offset < bytes.size) {
                    val len = minOf(chunkSize, bytes.size - offset)
                    digest.update(bytes, offset, len)
                    out.write(bytes, offset, len)
                    offset += len
                }
            }
            // Masking with 0xff turns a signed byte such as -1 into 255, and padStart turns 10
            // into "0a", so the result is always 64 lowercase hex characters.
            digest.digest().joinToString("") { b -> (b.toInt() and 0xff).toString(16).padStart(2, '0') }
        }
    }

    suspend fun sha256File(path: String): String {
        return withContext(Dispatchers.IO) {
            val digest = MessageDigest.getInstance("SHA-256")
            File(path).inputStream().use { input ->
                val buf = ByteArray(64 * 1024)
                while (true) {
                    val n = input.read(buf)
                    if (n <= 0) break
                    digest.update(buf, 0, n)
                }
            }
            digest.digest().joinToString("") { b -> (b.toInt() and 0xff).toString(16).padStart(2, '0') }
        }
    }

    suspend fun readBytes(path: String): ByteArray {
        return withContext(Dispatchers.IO) { File(path).readBytes() }
    }

    suspend fun exists(path: String): Boolean {
        return withContext(Dispatchers.IO) { File(path).exists() }
    }

    suspend fun delete(path: String) {
        withContext(Dispatchers.IO) {
            val file = File(path)
            // A missing path is a silent no-op rather than an error.
            if (!file.exists()) return@withContext
            if (file.isDirectory) file.deleteRecursively() else file.delete()
        }
    }

    suspend fun list(path: String): List<String> {
        // File.list returns null when the path is not a readable directory, so a missing directory
        // looks the same as an empty one; entries are bare names, not full paths.
        return withContext(Dispatchers.IO) { File(path).list()?.toList() ?: emptyList() }
    }

    suspend fun rename(from: String, to: String) {
        withContext(Dispatchers.IO) {
            val dest = File(to)
            dest.parentFile?.mkdirs()
            // renameTo can fail, for example across file systems; the copy-then-delete fallback is
            // not atomic and may leave both copies if interrupted.
            val ok = File(from).renameTo(dest)
            if (!ok) {
                File(from).copyRecursively(dest, overwrite = true)
                File(from).deleteRecursively()
            }
        }
    }

    suspend fun atomicReplace(from: String, to: String) {
        withContext(Dispatchers.IO) {
            val src = Paths.get(from)
            val dest = Paths.get(to)
            dest.parent?.let { Files.createDirectories(it) }
            try {
                Files.move(src, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
            } catch (_: AtomicMoveNotSupportedException) {
                Files.move(src, dest, StandardCopyOption.REPLACE_EXISTING)
            }
        }
    }

    suspend fun copyFile(from: String, to: String) {
        withContext(Dispatchers.IO) {
            val dest = File(to)
            dest.parentFile?.mkdirs()
            File(from).inputStream().use { input ->
                dest.outputStream().use { output -> input.copyTo(output, bufferSize = 256 * 1024) }
            }
        }
    }

    suspend fun mkdir(path: String) {
        withContext(Dispatchers.IO) {
            File(path).mkdirs()
        }
    }

    suspend fun length(path: String): Long? {
        return withContext(Dispatchers.IO) {
            val f = File(path)
            // Directories and missing paths both yield null.
            if (!f.isFile) null else f.length()
        }
    }

    suspend fun freeSpaceBytes(path: String): Long? {
        return withContext(Dispatchers.IO) {
            try {
                val f = File(path)
                // Probing the parent lets callers ask about a file not yet created; a single
                // relative name has no parent, so f itself is probed.
                val probe = if (f.exists()) f else (f.parentFile ?: f)
                val free = probe.usableSpace
                if (free >= 0L) free else null
            } catch (_: Throwable) {
                null
            }
        }
    }

    fun fileUri(path: String): String {
        val p = File(path).absolutePath
        return if (p.startsWith("/")) "file://$p" else "file:///$p"
    }
}
