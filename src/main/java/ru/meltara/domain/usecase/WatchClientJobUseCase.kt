/*
 * Returns the repository's flow of snapshots for one job id unchanged, with each emission wrapped
 * in a Result.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.WatchClientJobSnapshot
import ru.meltara.domain.repository.ClientJobRepository

class WatchClientJobUseCase(
    private val repository: ClientJobRepository,
) {
    operator fun invoke(jobId: String): Flow<Result<WatchClientJobSnapshot>> =
        repository.watch(jobId)
}
