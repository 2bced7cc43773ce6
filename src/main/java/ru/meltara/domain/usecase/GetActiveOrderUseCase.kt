/*
 * Fetches the single active order as a Result whose success value may be null.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.repository.ActiveOrderRepository

class GetActiveOrderUseCase(private val repository: ActiveOrderRepository) {
    suspend operator fun invoke(): Result<ActiveOrder?> = repository.getActive()
}
