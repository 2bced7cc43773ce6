/*
 * Fetches one past order by id from the orders repository, and a null result passes through to the
 * caller.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.DriverOrder
import ru.meltara.domain.repository.DriverOrdersRepository

class GetHistoryOrderUseCase(
    private val repository: DriverOrdersRepository,
) {
    suspend operator fun invoke(orderId: String): DriverOrder? =
        repository.getHistoryOrder(orderId)
}
