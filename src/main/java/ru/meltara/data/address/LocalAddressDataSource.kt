/*
 * Keeps saved addresses in a database table through AddressDao and queues address mutations in a
 * PendingOutbox under the "addresses" namespace. Every suspend method first calls ensureMigrated,
 * which on its first run for an instance moves legacy key-value entries into the database.
 * observeList skips that step, so its flow can emit before migration has run. Queued ops keep the
 * address as a JSON string next to clientId, action, serverId and timestamp.
 */
package ru.meltara.data.address

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import ru.meltara.data.storage.LocalStore
import ru.meltara.database.dao.AddressDao
import ru.meltara.database.dao.PendingOpDao
import ru.meltara.database.outbox.PendingOutbox
import ru.meltara.domain.model.SavedAddress

/**
 * Локальный кэш адресов и очередь отложенных операций с адресами.
 * Outbox использует неймспейс `addresses`.
 *
 * При первом обращении мигрирует данные из старого KeyValue-хранилища
 * (`addresses`, `address_pending_ops`) в базу данных и удаляет их.
 */
class LocalAddressDataSource(
    private val addressDao: AddressDao,
    pendingOpDao: PendingOpDao,
    private val store: LocalStore,
) {
    private val outbox = PendingOutbox(pendingOpDao, "addresses")
    /**
     * Read and set only inside ensureMigrated and per instance, so a new instance repeats the
     * migration check.
     */
    private var migrated = false
    private val migrateMutex = Mutex()

    /**
     * Not suspend, so it cannot call ensureMigrated and reads the table as it is.
     */
    fun observeList(): Flow<List<SavedAddress>> =
        addressDao.observeVisible().map { list -> list.map { it.toDomain() } }

    suspend fun list(): List<SavedAddress> {
        ensureMigrated()
        return addressDao.listVisible().map { it.toDomain() }
    }

    suspend fun getByClientId(clientId: String): SavedAddress? {
        ensureMigrated()
        return addressDao.getByClientId(clientId)?.toDomain()
    }

    suspend fun upsert(address: SavedAddress) {
        ensureMigrated()
        addressDao.upsert(address.toEntity())
    }

    suspend fun replaceAll(addresses: List<SavedAddress>) {
        ensureMigrated()
        addressDao.replaceAll(addresses.map { it.toEntity() })
    }

    suspend fun removeByClientId(clientId: String) {
        ensureMigrated()
        addressDao.deleteByClientId(clientId)
    }

    suspend fun pendingOps(): List<StoredAddressOp> {
        ensureMigrated()
        return outbox.list().map { it.toStoredAddressOp() }
    }

    suspend fun enqueue(op: StoredAddressOp) {
        ensureMigrated()
        // A null address, for example on a delete op, is queued with a null payload instead of
        // JSON.
        outbox.enqueue(
            op.clientId,
            op.action,
            op.serverId,
            op.address?.let { json.encodeToString(it) },
            op.updatedAtEpochMs,
        )
    }

    suspend fun clearPendingOps(clientIds: Collection<String>) {
        ensureMigrated()
        outbox.clear(clientIds)
    }

    suspend fun replacePendingOps(ops: List<StoredAddressOp>) {
        ensureMigrated()
        outbox.replaceAll(ops.map { it.toPendingOp() })
    }

    // --- Однократная миграция из старого KeyValue-хранилища ---

    private suspend fun ensureMigrated() {
        // Unlocked fast path; the check is repeated under the lock because another coroutine may
        // finish migration while this one waits.
        if (migrated) return
        migrateMutex.withLock {
            if (migrated) return
            migrateFromLocalStoreIfNeeded()
            // Set only after migration returns, so if it throws the next call tries again.
            migrated = true
        }
    }

    private suspend fun migrateFromLocalStoreIfNeeded() {
        // Existing rows win: legacy data is deleted without being read.
        if (addressDao.count() > 0) {
            cleanupLocalStore()
            return
        }
        val rawAddresses = store.getString("addresses")
        val rawPendingOps = store.getString("address_pending_ops")
        // No legacy keys means no writes and no cleanup.
        if (rawAddresses == null && rawPendingOps == null) return

        val addresses = rawAddresses?.let {
            // A decode failure gives an empty list, so unreadable legacy data is dropped and then
            // deleted by cleanupLocalStore.
            runCatching { json.decodeFromString<List<StoredAddress>>(it) }.getOrNull().orEmpty()
        }.orEmpty()
        val ops = rawPendingOps?.let {
            runCatching { json.decodeFromString<List<StoredAddressOp>>(it) }.getOrNull().orEmpty()
        }.orEmpty()

        if (addresses.isNotEmpty()) addressDao.replaceAll(addresses.map { it.toEntity() })
        // Ops are migrated even when no addresses were decoded, and the reverse also holds.
        if (ops.isNotEmpty()) outbox.replaceAll(ops.map { it.toPendingOp() })
        cleanupLocalStore()
    }

    private suspend fun cleanupLocalStore() {
        store.delete("addresses")
        store.delete("address_pending_ops")
    }
}
