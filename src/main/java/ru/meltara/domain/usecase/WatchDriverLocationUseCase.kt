/*
 * Streams driver location updates for a given job id straight from the repository, each wrapped in
 * a Result.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.DriverLocationUpdate
import ru.meltara.domain.repository.ClientJobRepository

class WatchDriverLocationUseCase(
    private val repository: ClientJobRepository,
) {
    operator fun invoke(jobId: String): Flow<Result<DriverLocationUpdate>> =
        repository.watchDriverLocation(jobId)
}
