/*
 * Observes client jobs through the repository and forwards a list filter and a limit, both of
 * which have defaults.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobListFilter
import ru.meltara.domain.repository.ClientJobRepository

class ObserveClientJobsUseCase(
    private val repository: ClientJobRepository,
) {
    /**
     * The defaults are ClientJobListFilter.All and a limit of 0, and the repository alone decides
     * how a limit of 0 is treated.
     */
    operator fun invoke(
        filter: ClientJobListFilter = ClientJobListFilter.All,
        limit: Int = 0,
    ): Flow<List<ClientJob>> = repository.observe(filter, limit)
}
