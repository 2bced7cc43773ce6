package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.model.CancelReasonCode

interface ActiveOrderRepository {
    /**
     * A null inside a successful Result means there is no active order.
     */
    suspend fun getActive(): Result<ActiveOrder?>
    fun watchActive(): Flow<Result<ActiveOrder?>>

    /**
     * Unlike getActive, this may return several orders. Watch failures arrive as Result items.
     */
    suspend fun listCurrent(): Result<List<ActiveOrder>>
    fun watchCurrent(): Flow<Result<List<ActiveOrder>>>

    /** Водитель начал движение к погрузке. */
    suspend fun startEnRoute(orderId: String, minutes: Int): Result<ActiveOrder>
    /** Обновить ETA во время движения к погрузке. */
    suspend fun setPickupEta(orderId: String, minutes: Int): Result<ActiveOrder>
    /** Водитель прибыл на адрес доставки. */
    suspend fun markArrivedAtDestination(orderId: String): Result<ActiveOrder>
    /** Водитель на адресе погрузки. */
    suspend fun markArrivedAtPickup(orderId: String): Result<ActiveOrder>

    /** Водитель начал рейс. */
    suspend fun startTrip(orderId: String): Result<ActiveOrder>
    /**
     * Reuse the same idempotencyKey when retrying one completion, so it counts once.
     */
    suspend fun complete(orderId: String, idempotencyKey: String? = null): Result<ActiveOrder>
    suspend fun cancelActive(orderId: String, reasonCode: CancelReasonCode, reasonNote: String = ""): Result<ActiveOrder>
    /** Водитель отклонил уже назначенный заказ. */
    suspend fun rejectAssignment(orderId: String, reasonCode: CancelReasonCode, reasonNote: String = ""): Result<ActiveOrder>
    /** Клиент не вышел к водителю. */
    suspend fun reportNoShow(orderId: String, reasonCode: CancelReasonCode, cancelJob: Boolean): Result<ActiveOrder>
}
