/*
 * Derives at most one live job from the repository's stream of active jobs and suppresses repeated
 * equal results.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.model.ClientJobListFilter
import ru.meltara.domain.repository.ClientJobRepository

/** Самый свежий активный заказ клиента с живой сессией, либо null, если такого нет. */
class ObserveCustomerLiveJobUseCase(
    private val repository: ClientJobRepository,
) {
    operator fun invoke(): Flow<ClientJob?> =
        repository.observe(ClientJobListFilter.Active)
            .map { jobs ->
                jobs.asSequence()
                    .filter(ClientJob::isLiveSession)
                    .maxByOrNull { it.updatedAtEpochMs }
            }
            .distinctUntilChanged()
}
