/*
 * Wires the client job repository to the live server through the device's runtime and to a Room
 * cache in the device's database, with connectivity always Online. The first test creates a taxi
 * order, sees it in the cached Active list and watches it. It then cancels the order and sees the
 * Active list and the active watch empty. The second cancels through the raw API, out of the
 * repository's view, and checks that listing from the server corrects the cached status.
 */
package ru.meltara.data.repository

import backend.BackendServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.meltara.api.job.CancelReasonCodeDto
import ru.meltara.api.job.createJobApi
import ru.meltara.data.TestDevice
import ru.meltara.data.job.LocalClientJobDataSource
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.ClientJobListFilter
import ru.meltara.domain.model.ClientJobStatus
import ru.meltara.domain.model.ConnectivityStatus
import ru.meltara.domain.model.GeoPoint
import ru.meltara.domain.model.JobTimelineKind
import ru.meltara.domain.model.Stop
import ru.meltara.domain.repository.ConnectivityRepository

/** Orders are cached in Room as the server reports them; the lists read the cache. */
@RunWith(RobolectricTestRunner::class)
class ClientJobRepositoryImplTest {
    private val server = BackendServer(logger = {}).start()
    private val device = TestDevice(server, "+79280000003")
    /**
     * Built at field creation, which opens the device's database, while signIn happens inside each
     * test before any call.
     */
    private val repository = ClientJobRepositoryImpl(
        jobApi = createJobApi(device.runtime),
        local = LocalClientJobDataSource(device.database.clientJobDao()),
        connectivity = object : ConnectivityRepository {
            // Every observer sees Online.
            override fun observe() = MutableStateFlow(ConnectivityStatus.Online)
        },
    )

    @After
    fun tearDown() = runBlocking {
        device.close()
        server.stop()
    }

    @Test
    fun aNewOrderIsCachedAndItsWatchAddsTheServersTimeline() = runBlocking {
        device.signIn()
        val job = repository.createTaxiJob(stop("Ленина, 12", 44.1648, 45.8732), stop("Школьная, 3", 44.1702, 45.8801), "key-1").getOrThrow()
        assertEquals(ClientJobStatus.Requested, job.status)
        // observe reads the cache, so the new order is there without any list call.
        assertEquals(listOf(job.id), repository.observe(ClientJobListFilter.Active).first().map { it.id })

        // take(2) ends the watch after two emissions, and each Result is unwrapped, so a failed
        // emission throws here.
        val snapshots = withTimeout(10_000) { repository.watch(job.id).take(2).toList() }.map { it.getOrThrow() }
        // The cached order shows at once; the server's snapshot follows with the timeline.
        assertEquals(emptyList<Any>(), snapshots[0].timeline)
        assertEquals(job.id, snapshots[1].job.id)
        assertEquals(JobTimelineKind.Created, snapshots[1].timeline.first().kind)

        val canceled = repository.cancel(job.id, CancelReasonCode.ChangedMind, "передумал").getOrThrow()
        assertEquals(ClientJobStatus.Canceled, canceled.status)
        assertEquals(emptyList<Any>(), repository.observe(ClientJobListFilter.Active).first())
        // With the order canceled, the active watch emits success with null.
        assertEquals(null, withTimeout(10_000) { repository.watchActive().first() }.getOrThrow())
    }

    @Test
    fun refreshingActiveOrdersUpdatesCachedOnesTheServerNoLongerReports() = runBlocking {
        device.signIn()
        val job = repository.createTaxiJob(stop("Ленина, 12", 44.1648, 45.8732), stop("Школьная, 3", 44.1702, 45.8801), "key-2").getOrThrow()
        // Canceled elsewhere (another device of the same account), so the cache still has it active.
        createJobApi(device.runtime).cancelJob(job.id, reason = "", reasonCode = CancelReasonCodeDto.ChangedMind).getOrThrow()
        // The cached list still shows the order as active.
        assertEquals(listOf(job.id), repository.observe(ClientJobListFilter.Active).first().map { it.id })

        // list asks the server, which no longer reports the order as active.
        assertTrue(repository.list(ClientJobListFilter.Active).getOrThrow().isEmpty())
        assertEquals(emptyList<Any>(), repository.observe(ClientJobListFilter.Active).first())
        // The cached row is updated to Canceled, not removed, so the All list still holds it.
        assertEquals(ClientJobStatus.Canceled, repository.observe(ClientJobListFilter.All).first().single().status)
    }

    private fun stop(address: String, latitude: Double, longitude: Double) =
        Stop(point = GeoPoint(latitude, longitude), address = address)
}
