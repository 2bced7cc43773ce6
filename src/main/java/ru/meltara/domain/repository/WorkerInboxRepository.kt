/*
 * Worker inbox that observes items and the unread count as flows, records new entries from order
 * details, and marks entries read or clears them.
 */
package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.OrderType
import ru.meltara.domain.model.WorkerInboxItem
import ru.meltara.domain.model.WorkerInboxKind

interface WorkerInboxRepository {
    fun observeItems(): Flow<List<WorkerInboxItem>>
    fun observeUnreadCount(): Flow<Int>

    /**
     * jobId is nullable while the display fields are plain strings, and the creation time is in
     * epoch milliseconds.
     */
    suspend fun record(
        kind: WorkerInboxKind,
        jobId: String?,
        pickup: String,
        destination: String,
        price: String,
        orderType: OrderType,
        createdAtEpochMs: Long,
    )

    suspend fun markAllRead()

    suspend fun markRead(ids: Collection<String>)

    suspend fun clear()
}
