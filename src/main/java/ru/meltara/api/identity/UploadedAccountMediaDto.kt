/*
 * Describes uploaded media by reference, content type, byte count and SHA-256 value.
 */
package ru.meltara.api.identity

data class UploadedAccountMediaDto(
    val mediaRef: String,
    val contentType: String,
    val bytes: Long,
    val sha256: String,
)
