/*
 * Lists the order offers currently available and returns the repository's Result without filtering
 * or sorting.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.OrderOffer
import ru.meltara.domain.repository.AvailableOrdersRepository

class GetAvailableOrdersUseCase(private val repository: AvailableOrdersRepository) {
    suspend operator fun invoke(): Result<List<OrderOffer>> = repository.listAvailable()
}
