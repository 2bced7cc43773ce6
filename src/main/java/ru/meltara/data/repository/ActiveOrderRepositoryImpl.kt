/*
 * Keeps the driver's current orders in sync between RiderApi and LocalDriverOrdersDataSource, and
 * exposes them both as one-shot calls and as flows. A successful server response goes through
 * publishCurrent, which saves the list locally and pushes it to two in-memory SharedFlows; the
 * first element of that list serves as the active order. Watchers merge a cached read, those local
 * pushes and a network stream shared across collectors, then drop consecutive results with equal
 * snapshot keys. Completion and cancellation remove the order from the current list and archive it
 * to history, while other actions update it in place. When the network fails, reads fall back to
 * the cached list.
 */
package ru.meltara.data.repository

import java.util.concurrent.CancellationException
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import ru.meltara.api.rider.RiderApi
import ru.meltara.data.error.mapAppFailure
import ru.meltara.data.error.toAppFailure
import ru.meltara.data.mapper.toDomain
import ru.meltara.data.mapper.toDto
import ru.meltara.data.orders.DriverOrdersWatchScope
import ru.meltara.data.orders.LocalDriverOrdersDataSource
import ru.meltara.data.orders.toHistoryDriverOrder
import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.OrderStatus
import ru.meltara.domain.repository.ActiveOrderRepository

class ActiveOrderRepositoryImpl(
    private val riderApi: RiderApi,
    internal val local: LocalDriverOrdersDataSource,
) : ActiveOrderRepository {

    /** Локальные обновления активного заказа (например, after cancel/reject). */
    private val localUpdates = MutableSharedFlow<Result<ActiveOrder?>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Same buffering as localUpdates: one extra slot with DROP_OLDEST means emit never suspends.
     * With replay 0, a new collector sees nothing already sent, so watchCurrent starts with its
     * own cached read.
     */
    private val localCurrentUpdates = MutableSharedFlow<Result<List<ActiveOrder>>>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Created on first use, so every watchActive collector shares one upstream network watch. It
     * stays alive for 5 seconds after the last collector leaves, and replay 1 hands the latest
     * result to newcomers.
     */
    private val sharedNetworkWatch: SharedFlow<Result<ActiveOrder?>> by lazy {
        watchActiveFromNetwork().shareIn(
            scope = DriverOrdersWatchScope.scope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000),
            replay = 1,
        )
    }

    private val sharedCurrentNetworkWatch: SharedFlow<Result<List<ActiveOrder>>> by lazy {
        watchCurrentFromNetwork().shareIn(
            scope = DriverOrdersWatchScope.scope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000),
            replay = 1,
        )
    }

    /**
     * If the fetch fails, the first cached current order is returned instead. The original error
     * is rethrown only when there is no cached list at all. A cached empty list gives
     * success(null). A successful null from the server leaves the cache untouched.
     */
    override suspend fun getActive(): Result<ActiveOrder?> {
        val remote = riderApi.getActiveOrder().mapAppFailure().map { it?.toDomain() }
        remote.getOrNull()?.let { active -> mergeIntoCurrent(active) }
        return remote.recoverCatching { error ->
            val current = local.getCurrent() ?: throw error
            current.firstOrNull()
        }
    }

    /**
     * A successful fetch replaces the whole cached list rather than merging into it.
     */
    override suspend fun listCurrent(): Result<List<ActiveOrder>> {
        val remote = riderApi.listCurrentOrders().mapAppFailure().map { it.map { dto -> dto.toDomain() } }
        remote.getOrNull()?.let { orders -> publishCurrent(orders) }
        return remote.recoverCatching { error ->
            local.getCurrent() ?: throw error
        }
    }

    /**
     * The cached read emits once and then completes. localUpdates carries changes made by this
     * repository's own actions, and the shared flow carries server pushes.
     */
    override fun watchActive(): Flow<Result<ActiveOrder?>> =
        merge(
            flow {
                // With nothing cached, nothing is emitted, and the collector waits for a local or
                // network value.
                val cached = local.getActive()
                if (cached != null) emit(Result.success(cached))
            },
            localUpdates,
            sharedNetworkWatch,
        ).distinctUntilChanged { old, new ->
            old.activeSnapshotKey() == new.activeSnapshotKey()
        }

    /**
     * Unlike watchActive, this also listens to changes that reach the data source through
     * observeCurrentUpdates.
     */
    override fun watchCurrent(): Flow<Result<List<ActiveOrder>>> =
        merge(
            flow {
                val cached = local.getCurrent()
                if (cached != null) emit(Result.success(cached))
            },
            localCurrentUpdates,
            local.observeCurrentUpdates().map { Result.success(it) },
            sharedCurrentNetworkWatch,
        ).distinctUntilChanged { old, new ->
            old.currentSnapshotKey() == new.currentSnapshotKey()
        }

    /**
     * This is the pattern shared by the status actions below: only a successful response is merged
     * into the cache. A failure is returned as is and leaves the cached list unchanged.
     */
    override suspend fun markArrivedAtPickup(orderId: String): Result<ActiveOrder> {
        val result = riderApi.markArrivedAtPickup(orderId).mapAppFailure().map { it.toDomain() }
        result.getOrNull()?.let { mergeIntoCurrent(it) }
        return result
    }

    override suspend fun startEnRoute(orderId: String, minutes: Int): Result<ActiveOrder> {
        val result = riderApi.startEnRoute(orderId, minutes).mapAppFailure().map { it.toDomain() }
        result.getOrNull()?.let { mergeIntoCurrent(it) }
        return result
    }

    override suspend fun setPickupEta(orderId: String, minutes: Int): Result<ActiveOrder> {
        val result = riderApi.setPickupEta(orderId, minutes).mapAppFailure().map { it.toDomain() }
        result.getOrNull()?.let { mergeIntoCurrent(it) }
        return result
    }

    override suspend fun startTrip(orderId: String): Result<ActiveOrder> {
        val result = riderApi.startTrip(orderId).mapAppFailure().map { it.toDomain() }
        result.getOrNull()?.let { mergeIntoCurrent(it) }
        return result
    }

    override suspend fun markArrivedAtDestination(orderId: String): Result<ActiveOrder> {
        val result = riderApi.markArrivedAtDestination(orderId).mapAppFailure().map { it.toDomain() }
        result.getOrNull()?.let { mergeIntoCurrent(it) }
        return result
    }

    /**
     * Result.map does not catch, so an exception thrown by the local writes propagates instead of
     * becoming a failed Result.
     */
    override suspend fun complete(orderId: String, idempotencyKey: String?): Result<ActiveOrder> {
        val result = riderApi.completeOrder(orderId, idempotencyKey).mapAppFailure().map { it.toDomain() }
        return result.map { completed ->
            val nowMs = Clock.System.now().toEpochMilliseconds()
            // The completion time comes from the device clock at the moment the response is
            // handled.
            local.upsertHistoryOrder(completed.toHistoryDriverOrder(completedAtEpochMs = nowMs))
            // Dropping the order promotes the next one to active: with [A, B], completing A
            // publishes [B], and watchActive then emits B.
            val updatedCurrent = local.getCurrent().orEmpty().filterNot { it.id == orderId }
            publishCurrent(updatedCurrent)
            completed
        }
    }

    override suspend fun rejectAssignment(
        orderId: String,
        reasonCode: CancelReasonCode,
        reasonNote: String,
    ): Result<ActiveOrder> {
        val result = riderApi.rejectAssignment(orderId, reasonCode.toDto(), reasonNote)
            .mapAppFailure()
            .map { it.toDomain() }
        // The order is removed from the current list whatever status comes back, but it is
        // archived only when that status is Canceled.
        return result.map { canceled ->
            archiveCanceledToHistory(canceled)
            val updatedCurrent = local.getCurrent().orEmpty().filterNot { it.id == orderId }
            publishCurrent(updatedCurrent)
            canceled
        }
    }

    override suspend fun reportNoShow(
        orderId: String,
        reasonCode: CancelReasonCode,
        cancelJob: Boolean,
    ): Result<ActiveOrder> {
        val result = riderApi.reportNoShow(orderId, reasonCode.toDto(), cancelJob)
            .mapAppFailure()
            .map { it.toDomain() }
        // The server's returned status decides the outcome. Canceled archives the order and
        // removes it, while any other status keeps the order in the list with its new data.
        return result.map { returnedOrder ->
            when (returnedOrder.status) {
                OrderStatus.Canceled -> {
                    archiveCanceledToHistory(returnedOrder)
                    val updatedCurrent = local.getCurrent().orEmpty().filterNot { it.id == orderId }
                    publishCurrent(updatedCurrent)
                }
                else -> mergeIntoCurrent(returnedOrder)
            }
            returnedOrder
        }
    }

    override suspend fun cancelActive(
        orderId: String,
        reasonCode: CancelReasonCode,
        reasonNote: String,
    ): Result<ActiveOrder> {
        val result = riderApi.cancelActiveOrder(orderId, reasonCode.toDto(), reasonNote)
            .mapAppFailure()
            .map { it.toDomain() }
        return result.map { canceled ->
            archiveCanceledToHistory(canceled)
            val updatedCurrent = local.getCurrent().orEmpty().filterNot { it.id == orderId }
            publishCurrent(updatedCurrent)
            canceled
        }
    }

    /**
     * This guard turns the call into a no-op for orders that did not come back as Canceled.
     */
    private suspend fun archiveCanceledToHistory(order: ActiveOrder) {
        if (order.status != OrderStatus.Canceled) return
        val nowMs = Clock.System.now().toEpochMilliseconds()
        local.upsertHistoryOrder(order.toHistoryDriverOrder(canceledAtEpochMs = nowMs))
    }

    /**
     * Reads the cached list, replaces or appends the order, and publishes the result. The whole
     * list is rewritten even when only one order changed.
     */
    internal suspend fun mergeIntoCurrent(updated: ActiveOrder) {
        // The updated order keeps its position: [A, B] with a new A gives [A, B]. A new order is
        // appended at the end.
        val current = local.getCurrent().orEmpty()
        val merged = if (current.any { it.id == updated.id }) {
            current.map { if (it.id == updated.id) updated else it }
        } else {
            current + updated
        }
        publishCurrent(merged)
    }

    /**
     * The active stream reports a single order, so the cache collapses to at most that one. With
     * [A, B] cached, a push of B leaves [B], and a null push leaves an empty list.
     */
    private suspend fun publishActive(order: ActiveOrder?) {
        publishCurrent(listOfNotNull(order))
    }

    /**
     * The list is saved before emitting, so code reacting to an emission reads the new list from
     * local. Both flows are fed, and the active one gets the first element or null.
     */
    private suspend fun publishCurrent(orders: List<ActiveOrder>) {
        local.saveCurrent(orders)
        localCurrentUpdates.emit(Result.success(orders))
        localUpdates.emit(Result.success(orders.firstOrNull()))
    }

    // Reconnects with exponential backoff; on errors falls back to the cached orders.
    private fun watchActiveFromNetwork(): Flow<Result<ActiveOrder?>> = flow {
        var backoff = 1.seconds
        while (true) {
            // Each value is published locally before it is emitted, so the cache and the other
            // watchers stay in step with the stream.
            try {
                // Every received value resets the backoff, so only consecutive failures make the
                // wait grow.
                riderApi.watchActiveOrder().collect { dto ->
                    backoff = 1.seconds
                    val order = dto?.toDomain()
                    publishActive(order)
                    emit(Result.success(order))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                // A failure shows up as an error only when nothing is cached. Otherwise collectors
                // get the cached first order as a success.
                val current = local.getCurrent()
                if (current != null) emit(Result.success(current.firstOrNull()))
                else emit(Result.failure(throwable.toAppFailure()))
                delay(backoff)
                // The wait doubles after each consecutive failure: 1s, then 2s, then 4s, and so
                // on, capped at MaxWatchBackoff.
                backoff = (backoff * 2).coerceAtMost(MaxWatchBackoff)
            }
        }
    }

    /**
     * Same retry loop as watchActiveFromNetwork, but each value replaces the whole cached list.
     */
    private fun watchCurrentFromNetwork(): Flow<Result<List<ActiveOrder>>> = flow {
        var backoff = 1.seconds
        while (true) {
            try {
                // If this stream completes without an error, the loop subscribes again right away,
                // with no delay.
                riderApi.watchCurrentOrders().collect { dtoList ->
                    backoff = 1.seconds
                    val orders = dtoList.map { it.toDomain() }
                    publishCurrent(orders)
                    emit(Result.success(orders))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (throwable: Throwable) {
                // The fallback emits the whole cached list, which may be empty, as a success.
                val fallback = local.getCurrent()
                if (fallback != null) emit(Result.success(fallback))
                else emit(Result.failure(throwable.toAppFailure()))
                delay(backoff)
                backoff = (backoff * 2).coerceAtMost(MaxWatchBackoff)
            }
        }
    }

}
