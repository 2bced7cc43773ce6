/*
 * Declares the driver's feed of open offers: list or fetch one, accept, reject, and a watch flow
 * that emits the list as Results.
 */
package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.AcceptOrderResult
import ru.meltara.domain.model.OrderOffer

interface AvailableOrdersRepository {
    suspend fun listAvailable(): Result<List<OrderOffer>>
    /** Единичный заказ из ленты. */
    suspend fun getOrder(orderId: String): Result<OrderOffer>
    /**
     * An optional idempotency key lets a retried accept count as the same request.
     */
    suspend fun accept(orderId: String, idempotencyKey: String? = null): Result<AcceptOrderResult>
    /** Отклонить предложение. */
    suspend fun rejectOffer(orderId: String): Result<Unit>

    fun watch(): Flow<Result<List<OrderOffer>>>
}
