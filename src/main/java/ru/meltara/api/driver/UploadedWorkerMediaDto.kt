package ru.meltara.api.driver

/**
 * Result of a worker media upload.
 */
public data class UploadedWorkerMediaDto(
    val mediaRef: String,
    val contentType: String,
    val bytes: Long,
    val sha256: String,
)
