/*
 * Accepts an available order by delegating to the repository and returning its Result unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.AcceptOrderResult
import ru.meltara.domain.repository.AvailableOrdersRepository

class AcceptOrderUseCase(
    private val repository: AvailableOrdersRepository,
) {
    /**
     * The idempotency key defaults to null and is forwarded as is.
     */
    suspend operator fun invoke(orderId: String, idempotencyKey: String? = null): Result<AcceptOrderResult> =
        repository.accept(orderId, idempotencyKey)
}
