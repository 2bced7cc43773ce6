/*
 * Pairs downloaded media bytes with their content type.
 */
package ru.meltara.api.identity

data class DownloadedAccountMediaDto(
    val contentType: String,
    val bytes: ByteArray,
)
