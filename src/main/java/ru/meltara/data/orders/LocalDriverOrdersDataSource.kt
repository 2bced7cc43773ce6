/*
 * Caches the driver's current, upcoming and history orders in database tables. A meta flag for
 * each list lets a read tell a list that was never saved (null) from one saved empty. Every public
 * call first runs ensureMigrated, which once per instance copies order data still held in
 * LocalStore into the tables and deletes those keys. Saves replace a list as a whole and keep its
 * order as the entity index. For current and upcoming lists, a save then pushes the new list to
 * observers through shared flows.
 */
package ru.meltara.data.orders

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import ru.meltara.data.storage.LocalStore
import ru.meltara.database.dao.DriverCurrentOrderDao
import ru.meltara.database.dao.DriverHistoryOrderDao
import ru.meltara.database.dao.DriverUpcomingOrderDao
import ru.meltara.database.dao.OfflineCacheMetaDao
import ru.meltara.database.entity.OfflineCacheMetaEntity
import ru.meltara.domain.model.ActiveOrder
import ru.meltara.domain.model.DriverOrder
import ru.meltara.domain.model.DriverOrderHistoryFilter
import ru.meltara.domain.model.OrderStatus

class LocalDriverOrdersDataSource(
    private val currentDao: DriverCurrentOrderDao,
    private val upcomingDao: DriverUpcomingOrderDao,
    private val historyDao: DriverHistoryOrderDao,
    private val metaDao: OfflineCacheMetaDao,
    private val store: LocalStore,
) {
    /**
     * Read without the lock as a fast path and checked again inside migrateMutex, so migration
     * runs at most once per instance unless it throws.
     */
    private var migrated = false
    private val migrateMutex = Mutex()
    /**
     * With no replay and one extra buffer slot that drops the oldest value, tryEmit never suspends
     * or fails. A slow collector sees only the newest list, and a list saved while nothing
     * collects is lost.
     */
    private val currentUpdates = MutableSharedFlow<List<ActiveOrder>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val upcomingUpdates = MutableSharedFlow<List<DriverOrder>>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    fun observeCurrentUpdates(): Flow<List<ActiveOrder>> = currentUpdates.asSharedFlow()
    fun observeUpcomingUpdates(): Flow<List<DriverOrder>> = upcomingUpdates.asSharedFlow()

    suspend fun getCurrent(): List<ActiveOrder>? {
        ensureMigrated()
        val present = metaDao.get("driver_current_present") == "1"
        val rows = currentDao.list()
        // Null only when the flag is unset and the table is empty. If the flag is missing but two
        // rows exist, the two orders are still returned.
        if (!present && rows.isEmpty()) return null
        return rows.map { it.toDomain() }
    }

    suspend fun saveCurrent(orders: List<ActiveOrder>) {
        ensureMigrated()
        // The list index is stored with each row, so order [A, B] is saved as A at 0 and B at 1.
        currentDao.replaceAll(orders.mapIndexed { idx, o -> o.toEntity(idx) })
        metaDao.upsert(OfflineCacheMetaEntity("driver_current_present", "1"))
        currentUpdates.tryEmit(orders)
    }

    suspend fun getActive(): ActiveOrder? = getCurrent()?.firstOrNull()
    suspend fun saveActive(order: ActiveOrder?) {
        // A null order saves an empty list, which still sets the flag, so getCurrent then returns
        // an empty list rather than null.
        saveCurrent(order?.let { listOf(it) } ?: emptyList())
    }

    suspend fun getUpcoming(): List<DriverOrder>? {
        ensureMigrated()
        val present = metaDao.get("driver_upcoming_present") == "1"
        // Unlike getCurrent, this depends only on the flag, so leftover rows without it read as
        // null.
        if (!present) return null
        return upcomingDao.list().map { it.toDomain() }
    }

    suspend fun saveUpcoming(orders: List<DriverOrder>) {
        ensureMigrated()
        upcomingDao.replaceAll(orders.mapIndexed { idx, o -> o.toEntity(idx) })
        metaDao.upsert(OfflineCacheMetaEntity("driver_upcoming_present", "1"))
        upcomingUpdates.tryEmit(orders)
    }

    suspend fun getHistory(filter: DriverOrderHistoryFilter): List<DriverOrder>? {
        ensureMigrated()
        val present = isHistoryPresent(filter)
        if (!present) return null
        val statuses = historyStatuses(filter)
        return historyDao.listByStatuses(statuses).map { it.toHistoryDomain() }
    }

    suspend fun saveHistory(filter: DriverOrderHistoryFilter, orders: List<DriverOrder>) {
        ensureMigrated()
        val statuses = historyStatuses(filter)
        // Each save sets the flag for its filter only, so saving Completed leaves the Canceled
        // flag as it was.
        historyDao.replaceByStatuses(statuses, orders.mapIndexed { idx, o -> o.toHistoryEntity(idx) })
        markHistoryPresent(filter)
    }

    suspend fun getHistoryOrder(orderId: String): DriverOrder? {
        ensureMigrated()
        return historyDao.getById(orderId)?.toHistoryDomain()
    }

    suspend fun upsertHistoryOrder(order: DriverOrder) {
        ensureMigrated()
        // A single upserted order always gets index 0.
        historyDao.upsertAll(listOf(order.toHistoryEntity(0)))
        // Orders with any other status are stored but mark no filter present.
        when (order.status) {
            OrderStatus.Completed -> markHistoryPresent(DriverOrderHistoryFilter.Completed)
            OrderStatus.Canceled -> markHistoryPresent(DriverOrderHistoryFilter.Canceled)
            else -> Unit
        }
    }

    private suspend fun isHistoryPresent(filter: DriverOrderHistoryFilter): Boolean {
        return when (filter) {
            DriverOrderHistoryFilter.Completed -> metaDao.get("driver_history_completed_present") == "1"
            DriverOrderHistoryFilter.Canceled -> metaDao.get("driver_history_canceled_present") == "1"
            // All counts as present when either flag is set, so it can return rows from one status
            // group while the other was never saved.
            DriverOrderHistoryFilter.All -> metaDao.get("driver_history_completed_present") == "1" || metaDao.get("driver_history_canceled_present") == "1"
        }
    }

    private suspend fun markHistoryPresent(filter: DriverOrderHistoryFilter) {
        when (filter) {
            DriverOrderHistoryFilter.Completed -> metaDao.upsert(OfflineCacheMetaEntity("driver_history_completed_present", "1"))
            DriverOrderHistoryFilter.Canceled -> metaDao.upsert(OfflineCacheMetaEntity("driver_history_canceled_present", "1"))
            DriverOrderHistoryFilter.All -> {
                metaDao.upsert(OfflineCacheMetaEntity("driver_history_completed_present", "1"))
                metaDao.upsert(OfflineCacheMetaEntity("driver_history_canceled_present", "1"))
            }
        }
    }

    private suspend fun ensureMigrated() {
        if (migrated) return
        migrateMutex.withLock {
            // The second check lets coroutines that waited on the lock skip work that was already
            // done.
            if (migrated) return
            migrateFromLocalStoreIfNeeded()
            migrated = true
        }
    }

    // Moves orders cached in LocalStore into the database, then drops the old store keys.
    private suspend fun migrateFromLocalStoreIfNeeded() {
        // Current orders are copied only into an empty table. Existing rows mean data is already
        // there, so only the flag is set.
        if (currentDao.count() == 0) {
            val raw = store.getString("driver_current_orders") ?: store.getString("driver_active_order")
            if (raw != null) {
                val list = runCatching {
                    // A value starting with "[" is read as a list, anything else as one order. A
                    // failed decode yields an empty list, so nothing is written and the flag stays
                    // unset.
                    if (raw.startsWith("[")) {
                        json.decodeFromString(ListSerializer(StoredActiveOrder.serializer()), raw).map { it.toDomain() }
                    } else {
                        listOf(json.decodeFromString(StoredActiveOrder.serializer(), raw).toDomain())
                    }
                }.getOrNull().orEmpty()
                if (list.isNotEmpty()) {
                    currentDao.replaceAll(list.mapIndexed { idx, o -> o.toEntity(idx) })
                    metaDao.upsert(OfflineCacheMetaEntity("driver_current_present", "1"))
                }
            }
        } else {
            if (metaDao.get("driver_current_present") != "1") {
                metaDao.upsert(OfflineCacheMetaEntity("driver_current_present", "1"))
            }
        }

        val upcomingPresent = metaDao.get("driver_upcoming_present") == "1"
        if (!upcomingPresent) {
            val rawUpcoming = store.getString("driver_upcoming_orders")
            if (rawUpcoming != null) {
                val list = runCatching {
                    json.decodeFromString(ListSerializer(StoredDriverOrder.serializer()), rawUpcoming).map { it.toDomain() }
                }.getOrNull().orEmpty()
                // Unlike current orders, a failed decode here still writes an empty table and sets
                // the flag.
                upcomingDao.replaceAll(list.mapIndexed { idx, o -> o.toEntity(idx) })
                metaDao.upsert(OfflineCacheMetaEntity("driver_upcoming_present", "1"))
            }
        }

        // The keys are removed whether or not their contents decoded, so bad data is not retried.
        // An exception before this point leaves migrated false, and migration repeats on the next
        // call.
        store.delete("driver_current_orders")
        store.delete("driver_active_order")
        store.delete("driver_upcoming_orders")
    }
}
