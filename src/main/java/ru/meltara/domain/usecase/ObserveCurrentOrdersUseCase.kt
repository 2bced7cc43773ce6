/*
 * Relays the active order repository's current-orders stream unchanged, and each emission is a
 * Result with the list or a failure.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.repository.ActiveOrderRepository

class ObserveCurrentOrdersUseCase(
    private val repository: ActiveOrderRepository,
) {
    operator fun invoke(): Flow<Result<List<ActiveOrder>>> = repository.watchCurrent()
}
