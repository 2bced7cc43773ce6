/*
 * Serves driver orders from the rider API and falls back to the local data source when a call
 * fails. Successful fetches are written locally before they are returned or emitted, so later
 * fallbacks read the newest list. Upcoming orders reach watchers from four merged sources: a
 * cached read, a shared flow fed after list and cancel calls, local update events and one shared
 * network stream. Repeated snapshots are dropped by comparing upcomingSnapshotKey.
 */
package ru.meltara.data.repository

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn

import ru.meltara.api.rider.DriverOrderDto
import ru.meltara.api.rider.RiderApi
import ru.meltara.data.error.mapAppFailure
import ru.meltara.data.error.toAppFailure
import ru.meltara.data.mapper.toDomain
import ru.meltara.data.mapper.toDto
import ru.meltara.data.orders.DriverOrdersWatchScope
import ru.meltara.data.orders.LocalDriverOrdersDataSource
import ru.meltara.domain.model.DriverEarnings
import ru.meltara.domain.model.DriverOrder
import ru.meltara.domain.model.DriverOrderHistoryFilter
import ru.meltara.domain.model.OrderStatus
import ru.meltara.domain.repository.DriverOrdersRepository

internal class DriverOrdersRepositoryImpl(
    private val riderApi: RiderApi,
    private val local: LocalDriverOrdersDataSource,
) : DriverOrdersRepository {

    /** Эмит после мутаций (например отмена брони) — [merge] с [watchUpcomingFromNetwork]. */
    private val localUpdates = MutableSharedFlow<Result<List<DriverOrder>>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Created on first access and shared by every watcher, so there is at most one network stream.
     * It stays active for 5 seconds after the last subscriber leaves, and new subscribers get the
     * last result again.
     */
    private val sharedNetworkWatch by lazy {
        watchUpcomingFromNetwork().shareIn(
            scope = DriverOrdersWatchScope.scope,
            started = SharingStarted.WhileSubscribed(5_000),
            replay = 1,
        )
    }

    /**
     * On failure this returns the cached list if there is one. Otherwise the original failure is
     * thrown inside runCatching and comes back as Result.failure.
     */
    override suspend fun listUpcoming(): Result<List<DriverOrder>> =
        riderApi.listUpcomingOrders()
            .mapAppFailure()
            .map { orders -> orders.map(DriverOrderDto::toDomain) }
            .onSuccess { orders ->
                publishUpcoming(orders)
            }
            .fold(
                onSuccess = { Result.success(it) },
                onFailure = { failure ->
                    runCatching { local.getUpcoming() ?: throw failure }
                },
            )

    override fun watchUpcoming(): Flow<Result<List<DriverOrder>>> =
        merge(
            flow {
                // When there is no cache, nothing is emitted here and watchers wait for the other
                // sources.
                local.getUpcoming()?.let { emit(Result.success(it)) }
            },
            localUpdates,
            local.observeUpcomingUpdates().map { Result.success(it) },
            sharedNetworkWatch,
        ).distinctUntilChanged { a, b ->
            a.upcomingSnapshotKey() == b.upcomingSnapshotKey()
        }

    /**
     * Same fallback as listUpcoming, but the cache is keyed by the filter.
     */
    override suspend fun listHistory(filter: DriverOrderHistoryFilter): Result<List<DriverOrder>> =
        riderApi.listDriverOrders(filter.toDto())
            .mapAppFailure()
            .map { orders -> orders.map(DriverOrderDto::toDomain) }
            .onSuccess { orders ->
                local.saveHistory(filter, orders)
            }
            .fold(
                onSuccess = { Result.success(it) },
                onFailure = { failure ->
                    runCatching { local.getHistory(filter) ?: throw failure }
                },
            )

    override suspend fun getHistoryOrder(orderId: String): DriverOrder? =
        local.getHistoryOrder(orderId)

    override suspend fun cancelScheduled(orderId: String, idempotencyKey: String?): Result<DriverOrder> =
        riderApi.cancelScheduledOrder(orderId, idempotencyKey)
            .mapAppFailure()
            .map { it.toDomain() }
            .onSuccess { cancelled ->
                if (cancelled.status == OrderStatus.Canceled) {
                    // Only an order the server reports as Canceled is added to history.
                    local.upsertHistoryOrder(cancelled)
                }
                // The order is removed from the cached upcoming list whatever status came back.
                // With no cache, an empty list is published.
                val current = local.getUpcoming().orEmpty()
                val remaining = current.filterNot { it.id == orderId }
                publishUpcoming(remaining)
            }

    override suspend fun getEarnings(): Result<DriverEarnings> =
        riderApi.getDriverEarnings()
            .mapAppFailure()
            .map { it.toDomain() }

    /**
     * The list is saved before it is emitted, so a watcher that reads local storage sees the new
     * list. With no subscribers, the emitted value is lost.
     */
    private suspend fun publishUpcoming(orders: List<DriverOrder>) {
        local.saveUpcoming(orders)
        localUpdates.emit(Result.success(orders))
    }

    /**
     * The loop starts the stream again whenever it fails or ends. A normal end restarts at once.
     */
    private fun watchUpcomingFromNetwork(): Flow<Result<List<DriverOrder>>> = flow {
        var backoff = 1.seconds
        while (true) {
            try {
                riderApi.watchUpcomingOrders().collect { snapshot ->
                    val orders = snapshot.map(DriverOrderDto::toDomain)
                    local.saveUpcoming(orders)
                    emit(Result.success(orders))
                    // Each snapshot that arrives resets the retry delay.
                    backoff = 1.seconds
                }
            } catch (cancelled: CancellationException) {
                // This is rethrown so that cancelling collection ends the loop instead of being
                // handled as a network error.
                throw cancelled
            } catch (t: Throwable) {
                // A cached list is sent as a success, so watchers keep data while the stream is
                // down.
                val cached = local.getUpcoming()
                if (cached != null) {
                    emit(Result.success(cached))
                } else {
                    emit(Result.failure(t.toAppFailure()))
                }
                delay(backoff)
                // Delays go 1 s, 2 s, 4 s and keep doubling up to MaxWatchBackoff.
                backoff = (backoff * 2).coerceAtMost(MaxWatchBackoff)
            }
        }
    }
}
