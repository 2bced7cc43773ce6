package ru.meltara.data.repository

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import ru.meltara.api.rider.AcceptOrderResult as AcceptOrderResultDto
import ru.meltara.api.rider.OrderOfferDto
import ru.meltara.api.rider.RiderApi
import ru.meltara.data.error.mapAppFailure
import ru.meltara.data.error.toAppFailure
import ru.meltara.data.mapper.toDomain
import ru.meltara.data.orders.LocalDriverOrdersDataSource
import ru.meltara.domain.model.AcceptOrderResult
import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.model.DriverOrder
import ru.meltara.domain.model.OrderAssignment
import ru.meltara.domain.model.OrderOffer
import ru.meltara.domain.model.OrderStatus
import ru.meltara.domain.repository.AvailableOrdersRepository

class AvailableOrdersRepositoryImpl(
    private val riderApi: RiderApi,
    private val local: LocalDriverOrdersDataSource,
) : AvailableOrdersRepository {

    override suspend fun listAvailable(): Result<List<OrderOffer>> =
        riderApi.listAvailableOrders()
            .mapAppFailure()
            .map { list -> list.map(OrderOfferDto::toDomain) }

    override suspend fun getOrder(orderId: String): Result<OrderOffer> =
        riderApi.getOrder(orderId)
            .mapAppFailure()
            .map(OrderOfferDto::toDomain)

    override suspend fun accept(orderId: String, idempotencyKey: String?): Result<AcceptOrderResult> =
        riderApi.acceptOrder(orderId, idempotencyKey)
            .mapAppFailure()
            .map(AcceptOrderResultDto::toDomain)
            .onSuccess { result ->
                if (result is AcceptOrderResult.Accepted) {
                    // Only Accepted results are saved locally; any other outcome passes through
                    // unchanged.
                    persistAccepted(result)
                }
            }

    /**
     * После accept локальный кабинет сохраняет заказ в зависимости от [AcceptOrderResult.Accepted.assignment].
     */
    private suspend fun persistAccepted(accepted: AcceptOrderResult.Accepted) {
        val offer = accepted.order
        when (accepted.assignment) {
            OrderAssignment.Upcoming -> {
                val row = offer.toLocalDriverOrder()
                // A null stored list counts as empty. Any row with the same id is dropped and the
                // new row is appended, so repeating an accept keeps one copy; for example, [A, B]
                // with B accepted again becomes [A, B'].
                val merged = (local.getUpcoming().orEmpty())
                    .filterNot { it.id == row.id } + row
                local.saveUpcoming(merged)
            }
            // Unspecified assignments are stored alongside Current ones in the current list.
            OrderAssignment.Current, OrderAssignment.Unspecified -> {
                val row = offer.toLocalActiveOrder()
                val merged = (local.getCurrent().orEmpty())
                    .filterNot { it.id == row.id } + row
                local.saveCurrent(merged)
            }
        }
    }

    /**
     * The status is set to Accepted whatever status the offer had.
     */
    private fun OrderOffer.toLocalActiveOrder(): ActiveOrder = ActiveOrder(
        id = id,
        type = type,
        status = OrderStatus.Accepted,
        pickup = pickup,
        destination = destination,
        tripDistance = tripDistance,
        tripDuration = tripDuration,
        price = price,
        scheduledAtEpochMs = scheduledAtEpochMs,
        pickupPoint = pickupPoint,
        dropoffPoint = dropoffPoint,
        tripDistanceMeters = tripDistanceMeters,
        tripDurationSeconds = tripDurationSeconds,
        routeIsApproximate = routeIsApproximate,
    )

    /**
     * The status is set to Accepted as well, matching the current-order mapping above.
     */
    private fun OrderOffer.toLocalDriverOrder(): DriverOrder = DriverOrder(
        id = id,
        type = type,
        status = OrderStatus.Accepted,
        pickup = pickup,
        destination = destination,
        tripDistance = tripDistance,
        price = price,
        scheduledAtEpochMs = scheduledAtEpochMs,
        pickupPoint = pickupPoint,
        dropoffPoint = dropoffPoint,
        tripDistanceMeters = tripDistanceMeters,
        tripDurationSeconds = tripDurationSeconds,
        routeIsApproximate = routeIsApproximate,
    )

    override suspend fun rejectOffer(orderId: String): Result<Unit> =
        riderApi.rejectOffer(orderId).mapAppFailure()

    override fun watch(): Flow<Result<List<OrderOffer>>> = flow {
        var backoff = 1.seconds
        // The loop subscribes again even when the stream ends normally, and then it does so
        // without any delay.
        while (true) {
            try {
                riderApi.watchOrders()
                    .collect { dtos ->
                        emit(Result.success(dtos.map(OrderOfferDto::toDomain)))
                        // Each successful emission resets the backoff, so the next failure starts
                        // again at one second.
                        backoff = 1.seconds
                    }
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown so that a cancelled collector stops the loop instead of
                // having it reported as a failure and retried.
                throw cancellation
            } catch (error: Throwable) {
                // The failure is emitted before waiting, so the collector sees the error right
                // away.
                emit(Result.failure(error.toAppFailure()))
                delay(backoff)
                // The delay doubles on each consecutive failure (1 s, 2 s, 4 s, and so on) until
                // it reaches MaxWatchBackoff.
                backoff = (backoff * 2).coerceAtMost(MaxWatchBackoff)
            }
        }
    }
}
