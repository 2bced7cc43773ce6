/*
 * Streams a bundled asset from the app's composeResources assets to a file path, hashing the bytes
 * as it writes and returning their SHA-256 as lowercase hex. The map file system must be installed
 * first so a Context exists, and MapStorage is used only to create the parent directory.
 */
package ru.meltara.maps

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val CHUNK = 256 * 1024

private const val HEX = "0123456789abcdef"

suspend fun streamCopyComposeBundleFile(
    relativePath: String,
    destPath: String,
    storage: MapStorage,
): String = withContext(Dispatchers.IO) {
    val ctx = mapApplicationContext()
        ?: error("MapFileSystem is not installed. Call installMapFileSystem(context) first.")
    val assetPath = "composeResources/ru.meltara.maps/$relativePath"

    // Make sure the destination's parent directory exists.
    val parent = destPath.substringBeforeLast('/', "")
    // A path with no slash gives an empty parent, so no directory is made.
    if (parent.isNotEmpty()) storage.mkdir(parent)

    val md = MessageDigest.getInstance("SHA-256")
    // Write the destination through `java.io.File` directly.
    FileOutputStream(File(destPath)).use { out ->
        ctx.assets.open(assetPath).use { ins ->
            val buf = ByteArray(CHUNK)
            while (true) {
                val n = ins.read(buf)
                // A negative count marks end of stream.
                if (n < 0) break
                if (n == 0) continue
                out.write(buf, 0, n)
                md.update(buf, 0, n)
            }
        }
    }
    md.digest().joinToString("") {
        // Masking turns a negative byte such as -1 into 255, which becomes "ff".
        val b = it.toInt() and 0xFF
        "${HEX[b ushr 4]}${HEX[b and 0xF]}"
    }
}

fun mapApplicationContext(): Context? = mapFsApplicationContext()
