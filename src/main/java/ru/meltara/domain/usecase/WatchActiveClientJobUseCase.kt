/*
 * Passes the repository's flow for the current client job through unchanged; each emission is a
 * Result whose success value may be null.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.repository.ClientJobRepository

/** Подписка на актуальный заказ клиента. */
class WatchActiveClientJobUseCase(
    private val repository: ClientJobRepository,
) {
    operator fun invoke(): Flow<Result<ClientJob?>> = repository.watchActive()
}
