package ru.meltara.domain.usecase

import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.repository.ActiveOrderRepository

/** Исполнитель прибыл на точку подачи — вернуть актуальный ActiveOrder. */
class MarkArrivedAtPickupUseCase(
    private val repository: ActiveOrderRepository,
) {
    /**
     * orderId is not validated here; the repository decides what an unknown id yields.
     */
    suspend operator fun invoke(orderId: String): Result<ActiveOrder> =
        repository.markArrivedAtPickup(orderId)
}
