/*
 * Loads one client job by id and returns the repository's Result directly; a success may be null.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.repository.ClientJobRepository

class GetClientJobUseCase(private val repository: ClientJobRepository) {
    suspend operator fun invoke(jobId: String): Result<ClientJob?> = repository.get(jobId)
}
