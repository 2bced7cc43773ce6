/*
 * Uploads kind-tagged media bytes or downloads by reference, wrapping outcomes in Result.
 */
package ru.meltara.api.driver

interface WorkerMediaApi {
    suspend fun upload(kind: WorkerMediaKindDto, contentType: String, bytes: ByteArray): Result<UploadedWorkerMediaDto>
    suspend fun download(mediaRef: String): Result<DownloadedWorkerMediaDto>
}
