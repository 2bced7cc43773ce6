/*
 * Relays the repository's watched order-offer stream unchanged, and each emission is a Result
 * holding the list or a failure.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.OrderOffer
import ru.meltara.domain.repository.AvailableOrdersRepository

class ObserveAvailableOrdersUseCase(
    private val repository: AvailableOrdersRepository,
) {
    operator fun invoke(): Flow<Result<List<OrderOffer>>> = repository.watch()
}
