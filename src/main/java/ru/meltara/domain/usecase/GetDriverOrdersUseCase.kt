/*
 * Lists the driver's order history from the orders repository and returns its Result unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.DriverOrder
import ru.meltara.domain.model.DriverOrderHistoryFilter
import ru.meltara.domain.repository.DriverOrdersRepository

class GetDriverOrdersUseCase(
    private val repository: DriverOrdersRepository,
) {
    /**
     * Callers that pass no filter get DriverOrderHistoryFilter.All.
     */
    suspend operator fun invoke(
        filter: DriverOrderHistoryFilter = DriverOrderHistoryFilter.All,
    ): Result<List<DriverOrder>> = repository.listHistory(filter)
}
