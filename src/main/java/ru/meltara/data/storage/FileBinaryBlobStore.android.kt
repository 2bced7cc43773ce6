/*
 * Maps a blob key to one flat file name, e.g. "a/b c" becomes "a_b_c".
 */
package ru.meltara.data.storage

internal fun String.toBlobFileName(): String =
    replace(Regex("[^A-Za-z0-9._-]"), "_").ifBlank { "blob" }
