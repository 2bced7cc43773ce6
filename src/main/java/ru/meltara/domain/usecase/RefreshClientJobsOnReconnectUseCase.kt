/*
 * Exposes the client job repository's auto-refresh stream, whose Result emissions carry success or
 * failure.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.repository.ClientJobRepository

class RefreshClientJobsOnReconnectUseCase(
    private val repository: ClientJobRepository,
) {
    fun observe(): Flow<Result<Unit>> = repository.observeAutoRefresh()
}
