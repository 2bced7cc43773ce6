/*
 * Keeps a worker's inbox of job notifications as a list cached in a state flow and mirrored to a
 * local store as one JSON string. Most paths first call ensureLoaded, which decodes the stored
 * blob once. Mutations then run under the mutex, build a new list and pass it to persistLocked,
 * which updates the flow before writing the store. Observers follow the cached flow, so they see
 * each later change.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import ru.meltara.data.storage.LocalStore
import ru.meltara.domain.model.OrderType
import ru.meltara.domain.model.WorkerInboxItem
import ru.meltara.domain.model.WorkerInboxKind
import ru.meltara.domain.repository.WorkerInboxRepository

/**
 * Worker inbox kept in [LocalStore] as a single JSON blob, bounded history.
 */
class WorkerInboxRepositoryImpl(
    private val store: LocalStore,
) : WorkerInboxRepository {

    private companion object {
        private const val Key = "worker_inbox"
        /**
         * Adding a 51st item drops the oldest one from the tail.
         */
        const val MaxItems = 50
        /**
         * Lets stored JSON with extra fields still decode.
         */
        val json = Json { ignoreUnknownKeys = true }
    }

    private val mutex = Mutex()
    private val items = MutableStateFlow<List<WorkerInboxItem>>(emptyList())
    /**
     * Read without the lock on the fast path but only set under the mutex.
     */
    private var loaded = false

    /**
     * Each collector loads on first use, then gets the current list and every later replacement.
     */
    override fun observeItems(): Flow<List<WorkerInboxItem>> = flow {
        ensureLoaded()
        items.collect { emit(it) }
    }

    override fun observeUnreadCount(): Flow<Int> = flow {
        ensureLoaded()
        items.map { list -> list.count { !it.read } }.collect { emit(it) }
    }

    @OptIn(ExperimentalUuidApi::class)
    override suspend fun record(
        kind: WorkerInboxKind,
        jobId: String?,
        pickup: String,
        destination: String,
        price: String,
        orderType: OrderType,
        createdAtEpochMs: Long,
    ) {
        // Called outside withLock because ensureLoaded takes the same non-reentrant mutex.
        ensureLoaded()
        mutex.withLock {
            val current = items.value.toMutableList()
            // Deduplicate: if an item with same kind+jobId already exists, update its timestamp.
            if (jobId != null) {
                // Recording the same kind and jobId twice keeps one item, whatever its read state.
                val existingIndex = current.indexOfFirst { it.kind == kind && it.jobId == jobId }
                if (existingIndex >= 0) {
                    val existing = current[existingIndex]
                    // A zero or negative timestamp never overwrites, and an equal one skips the
                    // write.
                    if (createdAtEpochMs > 0L && existing.createdAtEpochMs != createdAtEpochMs) {
                        current[existingIndex] = existing.copy(createdAtEpochMs = createdAtEpochMs)
                        persistLocked(current)
                    }
                    // Leaves record itself, since withLock is inline.
                    return
                }
            }
            val item = WorkerInboxItem(
                Uuid.random().toString(),
                kind,
                jobId,
                pickup.take(120),
                destination.take(120),
                price.take(32),
                orderType,
                createdAtEpochMs,
                false,
            )
            // Newest first, so trimming removes the oldest.
            current.add(0, item)
            while (current.size > MaxItems) current.removeAt(current.lastIndex)
            persistLocked(current)
        }
    }

    override suspend fun markRead(ids: Collection<String>) {
        // An empty id collection skips both loading and writing.
        if (ids.isEmpty()) return
        ensureLoaded()
        mutex.withLock {
            val set = ids.toSet()
            val next = items.value.map { if (it.id in set) it.copy(read = true) else it }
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
        mutex.withLock {
            // Skips loading; setting loaded stops a later ensureLoaded from reading the store
            // again.
            store.delete(Key)
            items.value = emptyList()
            loaded = true
        }
    }

    private suspend fun ensureLoaded() {
        if (loaded) return
        mutex.withLock {
            // Rechecked under the lock so concurrent first callers decode only once.
            if (loaded) return
            val raw = store.getString(Key)
            // A missing key or undecodable blob yields an empty inbox.
            items.value = raw?.let(::decode) ?: emptyList()
            loaded = true
        }
    }

    /**
     * Caller must hold the mutex.
     */
    private suspend fun persistLocked(next: List<WorkerInboxItem>) {
        items.value = next
        store.putString(Key, encode(next))
    }

    private fun encode(list: List<WorkerInboxItem>): String =
        json.encodeToString(list.map { it.toStored() })

    /**
     * On failure the stored blob stays until the next persist overwrites it.
     */
    private fun decode(raw: String): List<WorkerInboxItem> = runCatching {
        json.decodeFromString<List<StoredInboxItem>>(raw).map { it.toDomain() }
    }.getOrElse { emptyList() }
}
