/*
 * Relays the driver orders repository's upcoming-orders stream unchanged, and each emission is a
 * Result carrying the list or a failure.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.DriverOrder
import ru.meltara.domain.repository.DriverOrdersRepository

class ObserveUpcomingOrdersUseCase(
    private val repository: DriverOrdersRepository,
) {
    operator fun invoke(): Flow<Result<List<DriverOrder>>> = repository.watchUpcoming()
}
