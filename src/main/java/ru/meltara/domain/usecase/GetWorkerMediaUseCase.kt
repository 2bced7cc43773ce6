/*
 * Downloads a worker media item's bytes by its reference and returns the repository's Result
 * unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.WorkerMediaRepository

class GetWorkerMediaUseCase(private val repository: WorkerMediaRepository) {
    suspend operator fun invoke(mediaRef: String): Result<ByteArray> = repository.download(mediaRef)
}
