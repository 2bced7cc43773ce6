/*
 * Passes the media kind, content type and raw bytes straight to the worker media repository's
 * upload and returns its Result<String> unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.WorkerMediaKind
import ru.meltara.domain.repository.WorkerMediaRepository

class UploadWorkerMediaUseCase(
    private val repository: WorkerMediaRepository,
) {
    suspend operator fun invoke(
        kind: WorkerMediaKind,
        contentType: String,
        bytes: ByteArray,
    ): Result<String> = repository.upload(kind, contentType, bytes)
}
