/*
 * Keeps the client inbox as an in-memory state flow and writes each change to the local store
 * under the "client_inbox" key as a JSON array. Observers, record, markRead and markAllRead load
 * the stored array once, then take the mutex, build a new list and pass it to persistLocked.
 * Entries that failed to decode are held separately and appended after the known entries on each
 * write. The record method merges repeats and caps the total at MaxItems.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonArray
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import ru.meltara.data.storage.LocalStore
import ru.meltara.domain.model.ClientInboxItem
import ru.meltara.domain.model.ClientInboxKind
import ru.meltara.domain.model.ClientJobKind
import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.repository.ClientInboxRepository

@OptIn(ExperimentalUuidApi::class)
class ClientInboxRepositoryImpl(
    private val store: LocalStore,
) : ClientInboxRepository {
    private val mutex = Mutex()
    private val items = MutableStateFlow<List<ClientInboxItem>>(emptyList())
    // Stored entries that could not be decoded; kept and written back after the known ones.
    private var opaqueItems: List<JsonElement> = emptyList()
    /**
     * Set only by a completed load or by clear. It is read without the mutex as a fast path and
     * checked again inside it.
     */
    private var loaded = false

    override fun observeItems(): Flow<List<ClientInboxItem>> = flow {
        // Loading before collecting makes the first emission the stored list rather than the empty
        // initial value.
        ensureLoaded()
        items.collect { emit(it) }
    }

    override fun observeUnreadCount(): Flow<Int> = flow {
        ensureLoaded()
        items.map { list -> list.count { !it.read } }.collect { emit(it) }
    }

    override suspend fun record(
        kind: ClientInboxKind,
        jobId: String?,
        pickup: String,
        destination: String,
        price: String,
        orderType: ClientJobType,
        createdAtEpochMs: Long,
        jobKind: ClientJobKind,
    ) {
        ensureLoaded()
        mutex.withLock {
            val current = items.value.toMutableList()
            if (jobId != null) {
                // A repeat is an entry with the same kind and the same non-null jobId. A null
                // jobId always adds a new entry.
                val existingIndex = current.indexOfFirst { it.kind == kind && it.jobId == jobId }
                if (existingIndex >= 0) {
                    val existing = current[existingIndex]
                    // The timestamp is replaced only by a positive, different value. For example,
                    // an existing 1000 with an incoming 0 keeps 1000.
                    val replaceTimestamp = createdAtEpochMs > 0 &&
                        existing.createdAtEpochMs != createdAtEpochMs
                    val refineKind = existing.jobKind == ClientJobKind.Unknown &&
                        jobKind != ClientJobKind.Unknown
                    // Nothing would change, so the method returns without writing.
                    if (!replaceTimestamp && !refineKind) return
                    current[existingIndex] = existing.copy(
                        createdAtEpochMs = if (replaceTimestamp) createdAtEpochMs else existing.createdAtEpochMs,
                        jobKind = if (refineKind) jobKind else existing.jobKind,
                    )
                    persistLocked(current)
                    return
                }
            }
            val item = ClientInboxItem(
                id = Uuid.random().toString(),
                kind = kind,
                jobId = jobId,
                pickup = pickup.take(120),
                destination = destination.take(120),
                price = price.take(32),
                orderType = orderType,
                createdAtEpochMs = createdAtEpochMs,
                read = false,
                jobKind = jobKind,
            )
            // Newest entries go first, so trimming from the end drops the oldest. For example, 50
            // known entries and no opaque ones become 51, and the last known entry is removed.
            // Opaque entries are dropped only after the known list is empty.
            current.add(0, item)
            var remainingOpaque = opaqueItems
            while (current.size + remainingOpaque.size > MaxItems) {
                if (current.isNotEmpty()) current.removeAt(current.lastIndex)
                else remainingOpaque = remainingOpaque.dropLast(1)
            }
            opaqueItems = remainingOpaque
            persistLocked(current)
        }
    }

    override suspend fun markRead(ids: Collection<String>) {
        // An empty id set returns before any load or write.
        if (ids.isEmpty()) return
        ensureLoaded()
        mutex.withLock {
            val set = ids.toSet()
            val next = items.value.map { item ->
                if (item.id in set) item.copy(read = true) else item
            }
            persistLocked(next)
        }
    }

    override suspend fun markAllRead() {
        ensureLoaded()
        mutex.withLock {
            val next = items.value.map { it.copy(read = true) }
            persistLocked(next)
        }
    }

    override suspend fun clear() {
        // The stored data is never read here. Setting loaded stops a later ensureLoaded from
        // reading the deleted key.
        mutex.withLock {
            store.delete("client_inbox")
            items.value = emptyList()
            opaqueItems = emptyList()
            loaded = true
        }
    }

    private suspend fun ensureLoaded() {
        if (loaded) return
        mutex.withLock {
            if (loaded) return@withLock
            val raw = store.getString("client_inbox")
            val decoded = raw?.let { decodeClientInboxJson(it) }
            items.value = decoded?.items.orEmpty()
            opaqueItems = decoded?.opaque.orEmpty()
            loaded = true
        }
    }

    /**
     * Callers must hold the mutex. The flow is updated before the store write.
     */
    private suspend fun persistLocked(next: List<ClientInboxItem>) {
        items.value = next
        store.putString("client_inbox", encode(next))
    }

    private fun encode(list: List<ClientInboxItem>): String {
        val stored = list.map { item -> item.toStored() }
        val known = json.encodeToString(ListSerializer(StoredClientInboxItem.serializer()), stored)
        // With no opaque entries, the serializer output is used as is. Otherwise it is parsed back
        // into an array so the opaque elements can be appended after it.
        if (opaqueItems.isEmpty()) return known
        val knownElements = json.parseToJsonElement(known).jsonArray
        return JsonArray(knownElements + opaqueItems).toString()
    }

    private companion object {
        const val MaxItems = 50
        val json: Json = clientInboxJson
    }
}
