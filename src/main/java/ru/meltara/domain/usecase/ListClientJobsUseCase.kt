/*
 * Fetches client jobs from the repository, passing the filter and limit through unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobListFilter
import ru.meltara.domain.repository.ClientJobRepository

class ListClientJobsUseCase(private val repository: ClientJobRepository) {
    /**
     * Defaults to ClientJobListFilter.All and a limit of 0; what 0 means is decided by the
     * repository.
     */
    suspend operator fun invoke(
        filter: ClientJobListFilter = ClientJobListFilter.All,
        limit: Int = 0,
    ): Result<List<ClientJob>> = repository.list(filter, limit)
}
