/*
 * Lists the current orders from the same repository that serves the single active order, returning
 * its Result unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.repository.ActiveOrderRepository

class GetCurrentOrdersUseCase(private val repository: ActiveOrderRepository) {
    suspend operator fun invoke(): Result<List<ActiveOrder>> = repository.listCurrent()
}
