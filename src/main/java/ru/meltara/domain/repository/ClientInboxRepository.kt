/*
 * Declares the client inbox store: record adds an entry for a lifecycle event with the job's
 * addresses, price, type and timestamp. The flows expose the entries and an unread count, and
 * markRead, markAllRead and clear change what both flows report.
 */
package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.ClientInboxItem
import ru.meltara.domain.model.ClientInboxKind
import ru.meltara.domain.model.ClientJobKind
import ru.meltara.domain.model.ClientJobType

/** Client lifecycle inbox. It has no transport or presentation dependencies. */
interface ClientInboxRepository {
    fun observeItems(): Flow<List<ClientInboxItem>>
    fun observeUnreadCount(): Flow<Int>

    /**
     * jobId is nullable, so an entry may stand for an event that has no job. jobKind falls back to
     * Unknown when not given.
     */
    suspend fun record(
        kind: ClientInboxKind,
        jobId: String?,
        pickup: String,
        destination: String,
        price: String,
        orderType: ClientJobType,
        createdAtEpochMs: Long,
        jobKind: ClientJobKind = ClientJobKind.Unknown,
    )
    suspend fun markRead(ids: Collection<String>)
    suspend fun markAllRead()
    suspend fun clear()
}
