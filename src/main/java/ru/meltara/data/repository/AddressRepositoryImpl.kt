/*
 * Keeps saved addresses in a local store and records every change as a pending operation in a
 * local queue. The sync step pushes that queue to the remote source and merges the server's answer
 * back in. Each mutating method changes rows and the queue while holding syncMutex, releases it,
 * and then calls sync, which takes the same lock again. Sync errors from these calls are dropped,
 * so callers always get the locally stored row. Setting a default clears the flag on every other
 * row and queues those changes as well.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.time.Clock
import kotlin.uuid.Uuid
import ru.meltara.api.address.AddressSyncActionDto
import ru.meltara.api.address.AddressSyncOpDto
import ru.meltara.data.address.AddressOpAction
import ru.meltara.data.address.LocalAddressDataSource
import ru.meltara.data.address.RemoteAddressDataSource
import ru.meltara.data.address.StoredAddressOp
import ru.meltara.data.address.toDomain
import ru.meltara.data.address.toStored
import ru.meltara.data.error.toAppFailure
import ru.meltara.data.mapper.toDomain
import ru.meltara.data.mapper.toInputDto
import ru.meltara.data.mapper.toSavedAddress
import ru.meltara.domain.model.AddressDraft
import ru.meltara.domain.model.AddressSyncState
import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.SavedAddress
import ru.meltara.domain.repository.AddressRepository
import ru.meltara.domain.repository.ConnectivityRepository
import ru.meltara.domain.repository.observeBecameOnline

class AddressRepositoryImpl(
    private val local: LocalAddressDataSource,
    private val remote: RemoteAddressDataSource,
    private val connectivity: ConnectivityRepository,
) : AddressRepository {

    /**
     * Orders local edits, queue writes and sync against each other. Mutex is not reentrant, so
     * code inside withLock must not call sync(); that is why every syncSilently call comes after
     * its lock block.
     */
    private val syncMutex = Mutex()

    /**
     * Reads only the local store and never fails; it does not contact the remote source.
     */
    override suspend fun list(): Result<List<SavedAddress>> = Result.success(local.list())

    override fun observeList(): Flow<List<SavedAddress>> = local.observeList()

    @OptIn(kotlin.uuid.ExperimentalUuidApi::class)
    override suspend fun create(draft: AddressDraft): Result<SavedAddress> {
        val now = nowMs()
        // A random UUID is the row's local identity until the server assigns a serverId, which
        // starts as null here.
        val clientId = Uuid.random().toString()
        var address = draft.toSavedAddress(clientId, null, now, now, AddressSyncState.PendingCreate)
        syncMutex.withLock {
            // Other defaults are cleared before this row is written, so the new row ends up as the
            // only default stored locally.
            if (draft.isDefault) {
                clearOtherDefaults(clientId)
                address = address.copy(isDefault = true)
            }
            local.upsert(address)
            enqueueUpsert(address)
        }
        syncSilently()
        // The row is read again because the sync may have replaced it with the server's version;
        // checkNotNull throws if the sync removed it.
        return Result.success(checkNotNull(local.getByClientId(clientId)))
    }

    override suspend fun update(clientId: String, draft: AddressDraft): Result<SavedAddress> {
        syncMutex.withLock {
            val existing = local.getByClientId(clientId) ?: return Result.failure(AppFailure.NotFound)
            val now = nowMs()
            // A row the server has never accepted stays PendingCreate, so the next sync still
            // sends it as a new address rather than an update.
            val syncState = if (existing.syncState == AddressSyncState.PendingCreate) {
                AddressSyncState.PendingCreate
            } else {
                AddressSyncState.PendingUpdate
            }
            var updated = draft.toSavedAddress(existing.clientId, existing.serverId, existing.createdAtEpochMs, now, syncState)
            if (draft.isDefault) {
                clearOtherDefaults(clientId)
                updated = updated.copy(isDefault = true)
            }
            local.upsert(updated)
            enqueueUpsert(updated)
        }
        syncSilently()
        return Result.success(checkNotNull(local.getByClientId(clientId)))
    }

    override suspend fun delete(clientId: String): Result<Unit> {
        syncMutex.withLock {
            val existing = local.getByClientId(clientId) ?: return Result.success(Unit)
            val wasDefault = existing.isDefault
            // A row created only locally is dropped together with its queued ops, since the server
            // has nothing to delete. Any other row is kept, marked PendingDelete and given a
            // Delete op until a sync goes through.
            if (existing.syncState == AddressSyncState.PendingCreate && existing.serverId == null) {
                local.removeByClientId(clientId)
                local.clearPendingOps(listOf(clientId))
            } else {
                val now = nowMs()
                local.upsert(existing.copy(updatedAtEpochMs = now, syncState = AddressSyncState.PendingDelete))
                local.enqueue(
                    StoredAddressOp(
                        clientId = existing.clientId,
                        serverId = existing.serverId,
                        action = AddressOpAction.Delete,
                        address = null,
                        updatedAtEpochMs = now,
                    ),
                )
            }
            if (wasDefault) {
                promoteFirstAsDefault()
            }
        }
        syncSilently()
        return Result.success(Unit)
    }

    override suspend fun setDefault(clientId: String): Result<SavedAddress> {
        // markDefault runs under the lock; on failure the method returns right away, without
        // syncing.
        val updated = syncMutex.withLock { markDefault(clientId) }.getOrElse { return Result.failure(it) }
        syncSilently()
        return Result.success(updated)
    }

    /**
     * Exceptions thrown by performSync, including remote failures rethrown by getOrThrow, are
     * mapped to an AppFailure.
     */
    override suspend fun sync(): Result<Unit> = syncMutex.withLock {
        runCatching { performSync() }.fold(
            onSuccess = { Result.success(Unit) },
            onFailure = { Result.failure(it.toAppFailure()) },
        )
    }

    /**
     * Each online event from connectivity triggers one sync and emits its result.
     */
    override fun observeAutoSync(): Flow<Result<Unit>> =
        connectivity.observeBecameOnline().map { sync() }

    private suspend fun performSync() {
        val pending = local.pendingOps()
        // An empty queue means a full pull: the remote list replaces every local row, and all rows
        // are marked Synced.
        if (pending.isEmpty()) {
            val remoteList = remote.list().getOrThrow()
            local.replaceAll(remoteList.map { it.toDomain(AddressSyncState.Synced) })
            return
        }
        // A missing serverId is sent as an empty string. Only Delete maps to the Delete action;
        // every other action is sent as Upsert.
        val ops = pending.map { op ->
            AddressSyncOpDto(
                clientId = op.clientId,
                serverId = op.serverId.orEmpty(),
                action = if (op.action == AddressOpAction.Delete) AddressSyncActionDto.Delete else AddressSyncActionDto.Upsert,
                address = op.address?.toDomain()?.toInputDto(),
                updatedAtEpochMs = op.updatedAtEpochMs,
            )
        }
        val response = remote.sync(ops).getOrThrow()
        val failedClientIds = response.results.filterNot { it.applied }.map { it.clientId }.toSet()
        val appliedClientIds = response.results.filter { it.applied }.map { it.clientId }.toSet()
        val failedOps = pending.filter { it.clientId in failedClientIds }
        // Failed ops keep their local version. A Delete prefers the current PendingDelete row,
        // while an Upsert prefers the snapshot queued with the op. Several failed ops for one
        // clientId each yield a row, and the later one wins in merged.
        val failedLocals = failedOps.mapNotNull { op ->
            if (op.action == AddressOpAction.Delete) {
                local.getByClientId(op.clientId) ?: op.address?.toDomain()
            } else {
                op.address?.toDomain()
                    ?: local.getByClientId(op.clientId)
            }
        }
        // Remote addresses without a client id are matched to an applied op by server id.
        val remoteByClient = response.addresses.associateBy { dto ->
            dto.clientId.takeIf { it.isNotBlank() }
                ?: appliedClientIds.firstOrNull { clientId ->
                    response.results.any { it.clientId == clientId && it.serverId == dto.addressId }
                }
                ?: dto.addressId
        }
        // Remote rows come first, except those whose key is in failedClientIds; failed local rows
        // are then added or overwrite by clientId. For example, if op A was applied and op B
        // failed, the result is the server list without B, plus the local B. Rows found in neither
        // source are dropped by replaceAll.
        val merged = linkedMapOf<String, SavedAddress>()
        remoteByClient.forEach { (clientId, dto) ->
            if (!clientId.isNullOrBlank() && clientId !in failedClientIds) {
                merged[clientId] = dto.toDomain(AddressSyncState.Synced, clientId)
            }
        }
        failedLocals.forEach { local ->
            merged[local.clientId] = local
        }
        local.replaceAll(merged.values.toList())
        // Failed ops stay queued for the next sync, and the ops the server accepted are then
        // removed.
        local.replacePendingOps(failedOps)
        local.clearPendingOps(appliedClientIds)
    }

    /**
     * The Result is discarded, so a local change stands even when the device is offline or the
     * server rejects it.
     */
    private suspend fun syncSilently() {
        sync()
    }

    /**
     * The op carries a full stored snapshot of the address, so a later sync does not depend on the
     * row still being present.
     */
    private suspend fun enqueueUpsert(address: SavedAddress) {
        local.enqueue(
            StoredAddressOp(
                clientId = address.clientId,
                serverId = address.serverId,
                action = AddressOpAction.Upsert,
                address = address.toStored(),
                updatedAtEpochMs = address.updatedAtEpochMs,
            ),
        )
    }

    private suspend fun promoteFirstAsDefault() {
        // The first row returned by local.list() becomes the new default; an empty list leaves no
        // default.
        val next = local.list().firstOrNull() ?: return
        if (!next.isDefault) markDefault(next.clientId)
    }

    private suspend fun markDefault(clientId: String): Result<SavedAddress> {
        val existing = local.getByClientId(clientId) ?: return Result.failure(AppFailure.NotFound)
        // A row waiting for deletion cannot become the default.
        if (existing.syncState == AddressSyncState.PendingDelete) return Result.failure(AppFailure.FailedPrecondition)
        clearOtherDefaults(clientId)
        val now = nowMs()
        val syncState = if (existing.syncState == AddressSyncState.PendingCreate) {
            AddressSyncState.PendingCreate
        } else {
            AddressSyncState.PendingUpdate
        }
        val updated = existing.copy(isDefault = true, updatedAtEpochMs = now, syncState = syncState)
        local.upsert(updated)
        enqueueUpsert(updated)
        return Result.success(checkNotNull(local.getByClientId(clientId)))
    }

    private suspend fun clearOtherDefaults(exceptClientId: String) {
        // Each other default is cleared and gets its own queued Upsert, so the server also
        // receives the cleared flag.
        local.list().filter { it.clientId != exceptClientId && it.isDefault }.forEach { address ->
            val syncState = if (address.syncState == AddressSyncState.PendingCreate) {
                AddressSyncState.PendingCreate
            } else {
                AddressSyncState.PendingUpdate
            }
            val cleared = address.copy(isDefault = false, updatedAtEpochMs = nowMs(), syncState = syncState)
            local.upsert(cleared)
            enqueueUpsert(cleared)
        }
    }

    @OptIn(kotlin.time.ExperimentalTime::class)
    private fun nowMs(): Long = Clock.System.now().toEpochMilliseconds()
}
