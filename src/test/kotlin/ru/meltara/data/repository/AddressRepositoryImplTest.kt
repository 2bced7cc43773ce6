/*
 * Two repositories share one device's Room tables and store but use different runtimes. One points
 * at a port where nothing listens, and the other at the live server. The offline one writes
 * changes locally and queues them. The online one sends them when connectivity turns Online or
 * when sync is called. The first test follows a create and a delete through the queue. The second
 * shows a queued edit that the server refuses because its copy changed later, so the local version
 * stays pending.
 */
package ru.meltara.data.repository

import backend.BackendServer
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.meltara.api.address.AddressInputDto
import ru.meltara.api.address.createAddressApi
import ru.meltara.data.TestDevice
import ru.meltara.data.address.LocalAddressDataSource
import ru.meltara.data.address.RemoteAddressDataSource
import ru.meltara.domain.model.AddressDraft
import ru.meltara.domain.model.AddressSyncState
import ru.meltara.domain.model.ConnectivityStatus
import ru.meltara.domain.repository.ConnectivityRepository
import ru.meltara.grpc.GrpcClientConfig
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.GrpcTransportSecurity

/** Saved addresses go through the outbox: kept and shown at once, sent when the server answers. */
@RunWith(RobolectricTestRunner::class)
class AddressRepositoryImplTest {
    private val server = BackendServer(logger = {}).start()
    private val device = TestDevice(server, "+79280000002")
    /**
     * Starts Offline, and the change to Online is what observeAutoSync reacts to.
     */
    private val connectivity = MutableStateFlow(ConnectivityStatus.Offline)

    // The same install with the server out of reach: nothing listens on this port.
    private val unreachable = GrpcRuntime(
        GrpcClientConfig("127.0.0.1", ServerSocket(0).use { it.localPort }, GrpcTransportSecurity.Plaintext, keepAlive = false),
        device.sessionManager,
    )

    @After
    fun tearDown() = runBlocking {
        unreachable.shutdown()
        device.close()
        server.stop()
    }

    /**
     * Each call makes a new repository over the same database and store, so offline and online see
     * the same rows and queue.
     */
    private fun repository(runtime: GrpcRuntime) = AddressRepositoryImpl(
        LocalAddressDataSource(device.database.addressDao(), device.database.pendingOpDao(), device.store),
        RemoteAddressDataSource(createAddressApi(runtime)),
        object : ConnectivityRepository {
            override fun observe() = connectivity
        },
    )

    @Test
    fun changesMadeOfflineAreQueuedAndSentOnReconnect() = runBlocking {
        device.signIn()
        val offline = repository(unreachable)
        // Creating succeeds without the server and returns the local record, not yet known to the
        // server.
        val created = offline.create(draft("Дом")).getOrThrow()
        assertEquals(AddressSyncState.PendingCreate, created.syncState)
        assertNull(created.serverId)

        val online = repository(device.runtime)
        // Subscribed before connectivity flips, so the sync run triggered by the flip is the one
        // collected.
        val synced = async(start = CoroutineStart.UNDISPATCHED) { online.observeAutoSync().first() }
        connectivity.value = ConnectivityStatus.Online
        assertTrue(withTimeout(10_000) { synced.await() }.isSuccess)
        val saved = online.list().getOrThrow().single()
        assertEquals(AddressSyncState.Synced, saved.syncState)
        assertNotNull(saved.serverId)
        // Exactly one address reached the server, with the queued title.
        assertEquals(listOf("Дом"), createAddressApi(device.runtime).listAddresses().getOrThrow().map { it.title })

        // A delete made offline hides the address at once and reaches the server with the next sync.
        offline.delete(saved.clientId).getOrThrow()
        // The list hides the address at once, while its row stays in the DAO marked
        // "PendingDelete".
        assertEquals(emptyList<Any>(), offline.list().getOrThrow())
        assertEquals("PendingDelete", device.database.addressDao().getByClientId(saved.clientId)?.syncState)
        online.sync().getOrThrow()
        // After the sync the row is removed from the database entirely, not merely marked.
        assertEquals(0, device.database.addressDao().count())
        assertEquals(emptyList<Any>(), createAddressApi(device.runtime).listAddresses().getOrThrow())
    }

    @Test
    fun anEditTheServerRefusesStaysQueuedWithTheLocalVersion() = runBlocking {
        device.signIn()
        val online = repository(device.runtime)
        val saved = online.create(draft("Работа")).getOrThrow()
        val serverId = checkNotNull(online.list().getOrThrow().single().serverId)

        // The edit through the unreachable runtime is only queued locally.
        repository(unreachable).update(saved.clientId, draft("Офис")).getOrThrow()
        // Meanwhile the address changes on the server later than the queued edit.
        server.advanceTime(3_600_000)
        val remote = createAddressApi(device.runtime)
        val current = remote.listAddresses().getOrThrow().single()
        remote.updateAddress(
            serverId,
            AddressInputDto(title = "Склад", settlement = current.settlement, street = current.street, house = current.house, clientId = current.clientId),
        ).getOrThrow()

        // The sync as a whole reports success even though this edit was refused.
        online.sync().getOrThrow()
        val kept = online.list().getOrThrow().single()
        assertEquals("Офис", kept.title)
        assertEquals(AddressSyncState.PendingUpdate, kept.syncState)
        // The queue for "addresses" still holds exactly one operation, for this address.
        assertEquals(listOf(saved.clientId), device.database.pendingOpDao().list("addresses").map { it.entityId })
        assertEquals("Склад", remote.listAddresses().getOrThrow().single().title)
    }

    /**
     * Every field is fixed except the title, so only titles tell addresses apart.
     */
    private fun draft(title: String) = AddressDraft(
        title = title,
        settlementId = null,
        settlement = "Терекли-Мектеб",
        street = "Ленина",
        house = "12",
        apartment = "",
        entrance = "",
        floor = "",
        comment = "",
        latitude = 44.1648,
        longitude = 45.8732,
        hasCoordinates = true,
        isDefault = false,
    )
}
