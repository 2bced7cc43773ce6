/*
 * Exercises the client inbox over an in-memory store, with no server. The test records push-like
 * events for two orders and checks four things. It checks deduplication by order and kind,
 * ordering from newest to oldest, and unread counting with marking read. It also checks that a
 * second repository built on the same store reads back the same entries and state.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.meltara.data.storage.InMemoryLocalStore
import ru.meltara.domain.model.ClientInboxKind
import ru.meltara.domain.model.ClientJobKind
import ru.meltara.domain.model.ClientJobType

// In Robolectric's sandbox although nothing here needs Android: see BackendServerTest.
@RunWith(RobolectricTestRunner::class)
class ClientInboxRepositoryImplTest {
    private val store = InMemoryLocalStore()
    /**
     * All state lives in store, so the second repository built on it later sees the same entries.
     */
    private val inbox = ClientInboxRepositoryImpl(store)

    /**
     * Addresses, price and type are fixed, so only kind, order, time and job kind vary between
     * entries.
     */
    private suspend fun record(kind: ClientInboxKind, jobId: String, at: Long, jobKind: ClientJobKind = ClientJobKind.Unknown) =
        inbox.record(kind, jobId, "Ленина, 12", "Школьная, 3", "250 ₽", ClientJobType.Taxi, at, jobKind)

    @Test
    fun eventsAreRecordedOncePerOrderAndKindAndCountUnreadUntilRead() = runBlocking {
        record(ClientInboxKind.DriverAccepted, "job-1", at = 100)
        // The same event again (a repeated push) adds nothing; a later time or a known kind refines it.
        record(ClientInboxKind.DriverAccepted, "job-1", at = 100)
        // The same order and kind with a later time and a known job kind updates the existing
        // entry: it ends up with 200 and Taxi.
        record(ClientInboxKind.DriverAccepted, "job-1", at = 200, jobKind = ClientJobKind.Taxi)
        record(ClientInboxKind.TripStarted, "job-1", at = 300)
        record(ClientInboxKind.OrderCanceled, "job-2", at = 400)

        val items = inbox.observeItems().first()
        // Newest first by time: 400, 300, then 200.
        assertEquals(listOf(ClientInboxKind.OrderCanceled, ClientInboxKind.TripStarted, ClientInboxKind.DriverAccepted), items.map { it.kind })
        assertEquals(200L, items.last().createdAtEpochMs)
        assertEquals(ClientJobKind.Taxi, items.last().jobKind)
        // Five record calls leave three entries, all unread.
        assertEquals(3, inbox.observeUnreadCount().first())

        // The first item is the OrderCanceled entry, so one of three becomes read.
        inbox.markRead(listOf(items.first().id))
        assertEquals(2, inbox.observeUnreadCount().first())

        // Another start of the app reads the same entries back from the store.
        val reopened = ClientInboxRepositoryImpl(store)
        assertEquals(items.map { it.id }, reopened.observeItems().first().map { it.id })
        assertEquals(2, reopened.observeUnreadCount().first())
        reopened.markAllRead()
        assertEquals(0, reopened.observeUnreadCount().first())
    }
}
