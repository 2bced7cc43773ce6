/*
 * Rebuilds a path by splitting its absolute form into names up to the root, then dropping or
 * popping segments before joining the names again.
 */
@file:JvmName("MlnFfiPathKt")

package org.maplibre.compose.mlnffi

import java.io.File
import kotlinx.io.files.Path

// Makes the path absolute and resolves "." and ".." segments lexically, without
// resolving symbolic links.
internal fun normalizeMlnFfiPath(path: Path): Path =
    Path(lexicallyAbsolute(File(path.toString())).path)

private fun lexicallyAbsolute(file: File): File {
    val names = ArrayList<String>()
    var current = file.absoluteFile
    var parent = current.parentFile
    // Collects names from the leaf upward; when the loop ends, current holds the root.
    while (parent != null) {
        names += current.name
        current = parent
        parent = current.parentFile
    }

    val normalized = ArrayList<String>(names.size)
    for (name in names.asReversed()) {
        // Empty and "." names are skipped, and a ".." above the root is ignored, so /../a becomes
        // /a.
        when (name) {
            "", "." -> Unit
            ".." -> if (normalized.isNotEmpty()) normalized.removeAt(normalized.lastIndex)
            else -> normalized += name
        }
    }
    var result = current
    for (name in normalized) result = File(result, name)
    return result
}
