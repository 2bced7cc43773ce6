/*
 * Streams the active order from the repository as Results whose value may be null.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.repository.ActiveOrderRepository

class ObserveActiveOrderUseCase(
    private val repository: ActiveOrderRepository,
) {
    /**
     * Not suspending, since it only hands back the repository's Flow.
     */
    operator fun invoke(): Flow<Result<ActiveOrder?>> = repository.watchActive()
}
