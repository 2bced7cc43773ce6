/*
 * Passes the repository's Result back unchanged, so failures reach the caller as values and are
 * not thrown.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.DriverOrder
import ru.meltara.domain.repository.DriverOrdersRepository

/**
 * Возвращает список предстоящих заказов водителя.
 */
class GetUpcomingOrdersUseCase(private val repository: DriverOrdersRepository) {
    suspend operator fun invoke(): Result<List<DriverOrder>> = repository.listUpcoming()
}
