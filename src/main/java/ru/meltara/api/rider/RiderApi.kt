/*
 * Declares the driver-side order operations. One-shot calls are suspend functions that report
 * their outcome through a Result wrapping the DTO, while the watch functions return Flows of order
 * snapshots for offers, current, active and upcoming orders. Lifecycle calls on an active order
 * take the order id and return the updated ActiveOrderDto, so a caller can refresh its state from
 * the reply.
 */
package ru.meltara.api.rider

import kotlinx.coroutines.flow.Flow
import ru.meltara.api.job.CancelReasonCodeDto

interface RiderApi {
    fun watchOrders(): Flow<List<OrderOfferDto>>

    suspend fun listAvailableOrders(): Result<List<OrderOfferDto>>

    suspend fun listCurrentOrders(): Result<List<ActiveOrderDto>>

    suspend fun listUpcomingOrders(): Result<List<DriverOrderDto>>

    suspend fun listDriverOrders(
        filter: DriverOrderHistoryFilterDto,
    ): Result<List<DriverOrderDto>>

    /**
     * The idempotency key is optional and defaults to null, so callers that do not retry can omit
     * it.
     */
    suspend fun acceptOrder(
        orderId: String,
        idempotencyKey: String? = null,
    ): Result<AcceptOrderResult>

    suspend fun rejectOffer(orderId: String): Result<Unit>

    suspend fun getOrder(orderId: String): Result<OrderOfferDto>

    /**
     * The DTO inside the Result is nullable, so having no active order can come back as a
     * successful null rather than as a failure.
     */
    suspend fun getActiveOrder(): Result<ActiveOrderDto?>

    fun watchCurrentOrders(): Flow<List<ActiveOrderDto>>

    fun watchActiveOrder(): Flow<ActiveOrderDto>

    fun watchUpcomingOrders(): Flow<List<DriverOrderDto>>

    /**
     * Takes a whole Flow of location updates and returns a single acknowledgement, not one per
     * update.
     */
    suspend fun updateLocation(updates: Flow<LocationUpdateDto>): Result<LocationAckDto>

    suspend fun markArrivedAtPickup(orderId: String): Result<ActiveOrderDto>

    suspend fun startTrip(orderId: String): Result<ActiveOrderDto>

    suspend fun startEnRoute(
        orderId: String,
        minutes: Int,
    ): Result<ActiveOrderDto>

    suspend fun markArrivedAtDestination(orderId: String): Result<ActiveOrderDto>

    suspend fun setPickupEta(
        orderId: String,
        minutes: Int,
    ): Result<ActiveOrderDto>

    suspend fun completeOrder(
        orderId: String,
        idempotencyKey: String? = null,
    ): Result<ActiveOrderDto>

    /**
     * Unlike the active-order calls, this returns a DriverOrderDto.
     */
    suspend fun cancelScheduledOrder(
        orderId: String,
        idempotencyKey: String? = null,
    ): Result<DriverOrderDto>

    suspend fun getDriverEarnings(): Result<DriverEarningsDto>

    suspend fun cancelActiveOrder(
        orderId: String,
        reasonCode: CancelReasonCodeDto,
        reasonNote: String = "",
    ): Result<ActiveOrderDto>

    suspend fun rejectAssignment(
        orderId: String,
        reasonCode: CancelReasonCodeDto,
        reasonNote: String = "",
    ): Result<ActiveOrderDto>

    suspend fun reportNoShow(
        orderId: String,
        reasonCode: CancelReasonCodeDto,
        cancelJob: Boolean,
    ): Result<ActiveOrderDto>
}
