/*
 * Uploads bytes with a kind and content type, returning a String, and downloads bytes by media
 * reference.
 */
package ru.meltara.domain.repository

interface WorkerMediaRepository {
    suspend fun upload(
        kind: WorkerMediaKind,
        contentType: String,
        bytes: ByteArray,
    ): Result<String>

    suspend fun download(mediaRef: String): Result<ByteArray>
}
