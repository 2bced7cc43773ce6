/*
 * Runs the driver-side Koin graph, made of the kernel, identity and worker domain and data
 * modules, against an in-process BackendServer. A second TestDevice acts as the customer on the
 * same server. Construction starts the server, points the grpc system properties at its port,
 * starts Koin, and sets up Robolectric shadows so the device has an internet network, fine
 * location permission and an enabled GPS provider. tearDown undoes this in reverse: it closes the
 * customer and the GrpcRuntime while the server still runs, then closes Koin, stops the server and
 * clears the properties. Each test calls use cases from the graph and checks the outcome through
 * other driver use cases and through the customer's job API, so both sides see the same server
 * state.
 */
package ru.meltara.domain.di

import android.Manifest
import android.content.pm.ApplicationInfo
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock
import backend.BackendConfig
import backend.BackendServer
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.meltara.api.driver.createWorkerShiftApi
import ru.meltara.api.job.CreateJobRequestDto
import ru.meltara.api.job.JobStatusDto
import ru.meltara.api.job.JobTypeDto
import ru.meltara.api.job.StopDto
import ru.meltara.api.job.createJobApi
import ru.meltara.data.TestDevice
import ru.meltara.data.di.identityDataModule
import ru.meltara.data.di.kernelDataModule
import ru.meltara.data.di.workerDataModule
import ru.meltara.domain.model.AcceptOrderResult
import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.DriverOrderHistoryFilter
import ru.meltara.domain.model.DriverProfile
import ru.meltara.domain.model.OrderAssignment
import ru.meltara.domain.model.OrderStatus
import ru.meltara.domain.model.PhoneNumber
import ru.meltara.domain.model.StartupDestination
import ru.meltara.domain.model.Vehicle
import ru.meltara.domain.model.VehicleType
import ru.meltara.domain.model.VerificationStatus
import ru.meltara.domain.model.WorkerInboxKind
import ru.meltara.domain.model.WorkerShiftStatus
import ru.meltara.domain.repository.AuthRepository
import ru.meltara.domain.repository.AuthenticatedStartupResolver
import ru.meltara.domain.repository.WorkerMediaKind
import ru.meltara.domain.usecase.AcceptOrderUseCase
import ru.meltara.domain.usecase.CancelScheduledOrderUseCase
import ru.meltara.domain.usecase.CompleteOrderUseCase
import ru.meltara.domain.usecase.GetAvailableOrdersUseCase
import ru.meltara.domain.usecase.GetCurrentOrdersUseCase
import ru.meltara.domain.usecase.GetDocumentsUseCase
import ru.meltara.domain.usecase.GetDriverEarningsUseCase
import ru.meltara.domain.usecase.GetDriverOrdersUseCase
import ru.meltara.domain.usecase.GetDriverProfileUseCase
import ru.meltara.domain.usecase.GetDriverRequirementsUseCase
import ru.meltara.domain.usecase.GetHistoryOrderUseCase
import ru.meltara.domain.usecase.GetOrderUseCase
import ru.meltara.domain.usecase.GetRegistrationReviewUseCase
import ru.meltara.domain.usecase.GetUpcomingOrdersUseCase
import ru.meltara.domain.usecase.GetVehicleUseCase
import ru.meltara.domain.usecase.GetVerificationUseCase
import ru.meltara.domain.usecase.GetWorkerMediaUseCase
import ru.meltara.domain.usecase.GetWorkerShiftUseCase
import ru.meltara.domain.usecase.GoOnlineUseCase
import ru.meltara.domain.usecase.LogoutUseCase
import ru.meltara.domain.usecase.MarkAllWorkerInboxReadUseCase
import ru.meltara.domain.usecase.MarkArrivedAtDestinationUseCase
import ru.meltara.domain.usecase.MarkArrivedAtPickupUseCase
import ru.meltara.domain.usecase.MarkWorkerInboxReadUseCase
import ru.meltara.domain.usecase.ObserveAvailableOrdersUseCase
import ru.meltara.domain.usecase.ObserveUpcomingOrdersUseCase
import ru.meltara.domain.usecase.ObserveWorkerInboxUnreadCountUseCase
import ru.meltara.domain.usecase.ObserveWorkerInboxUseCase
import ru.meltara.domain.usecase.ObserveWorkerLiveSessionUseCase
import ru.meltara.domain.usecase.ObserveWorkerShiftUseCase
import ru.meltara.domain.usecase.RecordWorkerInboxUseCase
import ru.meltara.domain.usecase.RefreshWorkerCacheOnReconnectUseCase
import ru.meltara.domain.usecase.RejectAssignmentUseCase
import ru.meltara.domain.usecase.RejectOfferUseCase
import ru.meltara.domain.usecase.ResolveWorkerPushDestination
import ru.meltara.domain.usecase.SaveDocumentUseCase
import ru.meltara.domain.usecase.SaveDriverProfileUseCase
import ru.meltara.domain.usecase.SaveVehicleUseCase
import ru.meltara.domain.usecase.ShareLocationSession
import ru.meltara.domain.usecase.StartEnRouteUseCase
import ru.meltara.domain.usecase.StartTripUseCase
import ru.meltara.domain.usecase.SubmitVerificationUseCase
import ru.meltara.domain.usecase.UploadWorkerMediaUseCase
import ru.meltara.domain.usecase.WorkerPushDestination
import ru.meltara.grpc.GrpcRuntime

/**
 * The driver side as a driver app would join it: its own Koin modules with the kernel and identity
 * ones, against the replacement server; the customer is a second install talking to the same server.
 */
@RunWith(RobolectricTestRunner::class)
class WorkerModulesTest {
    /**
     * start() runs as the field is initialized, so server.port is known when the init block below
     * reads it. reviewDelayMs is 0, and the registration test expects Approved straight from
     * SubmitVerificationUseCase.
     */
    private val server = BackendServer(config = BackendConfig(reviewDelayMs = 0), logger = {}).start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The customer's phone differs from every driver phone used here, so the two installs are
     * separate accounts.
     */
    private val customer = TestDevice(server, "+79161234567")
    /**
     * Assigned once, in the init block, after the grpc properties are set.
     */
    private val koin: Koin

    init {
        // A debug install: only those talk plaintext to the server that grpc.host/grpc.port name.
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // These properties are set before koinApplication runs, so they are in place before
        // anything in the graph is resolved.
        System.setProperty("grpc.host", "127.0.0.1")
        System.setProperty("grpc.port", server.port.toString())
        koin = koinApplication {
            // Lets a definition in a later module replace one of the same type from an earlier
            // module instead of failing at startup.
            allowOverride(true)
            androidContext(app)
            modules(
                kernelDomainModule,
                identityDomainModule,
                workerDomainModule,
                kernelDataModule,
                identityDataModule,
                workerDataModule,
            )
        }.koin
        // checkNotNull fails the test at construction if Robolectric offers no
        // ConnectivityManager.
        val network = checkNotNull(app.getSystemService(ConnectivityManager::class.java))
        // Gives the active network the INTERNET capability, so code that checks connectivity sees
        // the device as online.
        shadowOf(network).setNetworkCapabilities(
            network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) },
        )
        // Fine location permission and an enabled GPS provider let the fixes that driverAt
        // simulates reach the app's location reads.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        }
    }

    @After
    fun tearDown() {
        // The customer and the GrpcRuntime are closed while the server is still up. Only then are
        // Koin closed and the server stopped.
        runBlocking {
            customer.close()
            koin.get<GrpcRuntime>().shutdown()
        }
        koin.close()
        server.stop()
        // Cleared so that the next test's init sets the port of its own server.
        System.clearProperty("grpc.host")
        System.clearProperty("grpc.port")
    }

    /**
     * Reified, so the type argument alone picks the Koin definition, as in use<AuthRepository>().
     */
    private inline fun <reified T : Any> use(): T = koin.get()

    /**
     * Signs in through the same OTP flow as the app. It requests a code, then verifies with the
     * code the server last issued for that phone. checkNotNull fails if the phone doesn't parse or
     * no code was issued.
     */
    private suspend fun signInDriver(phone: String) {
        val auth = use<AuthRepository>()
        auth.requestOtp(checkNotNull(PhoneNumber.parseRu(phone))).getOrThrow()
        auth.verifyOtp(checkNotNull(server.lastOtp(phone))).getOrThrow()
    }

    /** The device's GPS fix, as a fresh last-known location. */
    private fun driverAt(latitude: Double, longitude: Double) {
        // Accuracy is 5 m, and both the wall-clock time and elapsedRealtimeNanos are set to now,
        // so the fix is current by either clock.
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    /**
     * Both stops are fixed, so only the idempotency key tells orders apart: key-1 and key-2 create
     * two jobs. A scheduledAtEpochMs of 0 is the default, and a future value gives a scheduled
     * order.
     */
    private fun taxi(key: String, scheduledAtEpochMs: Long = 0) = CreateJobRequestDto(
        type = JobTypeDto.Taxi,
        pickup = StopDto(44.1648, 45.8732, "Терекли-Мектеб, ул. Школьная, 1"),
        dropoff = StopDto(44.1802, 45.9011, "Терекли-Мектеб, ул. Мира, 5"),
        idempotencyKey = key,
        scheduledAtEpochMs = scheduledAtEpochMs,
    )

    @Test
    fun `an online driver takes a customer's order through its course, sharing location, and it lands in history`() = runBlocking {
        // The driver is seeded on the server, so startup resolves to Main. An unseeded driver
        // would start at Registration("Profile").
        server.seedDriver("+79990000001")
        signInDriver("+79990000001")
        assertEquals(StartupDestination.Main, use<AuthenticatedStartupResolver>().resolve())
        // The driver app's session: it shares the device's location while the shift is on.
        use<ShareLocationSession>()
        // The fix is in place before going online.
        driverAt(44.1650, 45.8740)
        assertEquals(WorkerShiftStatus.Online, use<GoOnlineUseCase>()().getOrThrow().status)

        val jobs = createJobApi(customer.signIn().runtime)
        val id = jobs.createJob(taxi("key-1")).getOrThrow().jobId
        // Waits up to 5 s for the first non-empty list. getOrThrow inside the predicate turns a
        // failed emission into a test failure instead of waiting on.
        val offers = withTimeout(5_000) { use<ObserveAvailableOrdersUseCase>()().first { it.getOrThrow().isNotEmpty() } }
        assertEquals(listOf(id), offers.getOrThrow().map { it.id })
        // The cast fails the test if accepting returns any other AcceptOrderResult.
        val accepted = use<AcceptOrderUseCase>()(id).getOrThrow() as AcceptOrderResult.Accepted
        assertEquals(OrderAssignment.Current, accepted.assignment)
        // Waits for the live session to carry this order. The !! below then fails if the order is
        // missing.
        val live = withTimeout(5_000) { use<ObserveWorkerLiveSessionUseCase>()().first { it?.order?.id == id } }
        assertEquals(OrderStatus.Accepted, live!!.order!!.status)

        // Eager sharing in runBlocking's scope starts watching now. replay = 1 keeps the latest
        // status, so customerSees still matches a status that arrived before it was called.
        val watched = jobs.watchJob(id).map { it.job.status }.shareIn(this, SharingStarted.Eagerly, replay = 1)
        suspend fun customerSees(status: JobStatusDto) = withTimeout(5_000) { watched.first { it == status } }
        customerSees(JobStatusDto.Accepted)
        // The start moves the order from Accepted to Arriving, and the customer's watch must
        // follow.
        assertEquals(OrderStatus.Arriving, use<StartEnRouteUseCase>()(id, 5).getOrThrow().status)
        customerSees(JobStatusDto.Arriving)
        // Busy on an order: the session shares at the on-job pace, from the fix the device has now.
        driverAt(44.1700, 45.8800)
        // With an order under way the shift reports Busy, not Online.
        assertEquals(WorkerShiftStatus.Busy, use<GetWorkerShiftUseCase>()().getOrThrow().status)
        // Waits for the customer's location stream to report the new fix's latitude, then compares
        // the longitude to within 1e-9.
        val position = withTimeout(5_000) { jobs.watchDriverLocation(id).first { it.latitude == 44.1700 } }
        assertEquals(45.8800, position.longitude!!, 1e-9)
        use<MarkArrivedAtPickupUseCase>()(id).getOrThrow()
        customerSees(JobStatusDto.Arrived)
        use<StartTripUseCase>()(id).getOrThrow()
        customerSees(JobStatusDto.InProgress)
        use<MarkArrivedAtDestinationUseCase>()(id).getOrThrow()
        customerSees(JobStatusDto.ArrivedAtDestination)
        assertEquals(OrderStatus.Completed, use<CompleteOrderUseCase>()(id, "done-1").getOrThrow().status)
        customerSees(JobStatusDto.Completed)
        // Cancels the eager collector from shareIn, which would otherwise keep running and stop
        // runBlocking from returning.
        coroutineContext.cancelChildren()

        // The completed order shows in history and counts once in today's earnings. A push about
        // it resolves to its history entry.
        assertEquals(listOf(id), use<GetDriverOrdersUseCase>()(DriverOrderHistoryFilter.Completed).getOrThrow().map { it.id })
        assertEquals(OrderStatus.Completed, use<GetHistoryOrderUseCase>()(id)?.status)
        val earnings = use<GetDriverEarningsUseCase>()().getOrThrow()
        assertEquals(1, earnings.today.orderCount)
        assertEquals(listOf(id), earnings.recent.map { it.orderId })
        assertEquals(WorkerPushDestination.History(id), use<ResolveWorkerPushDestination>().resolve(id).getOrThrow())
    }

    @Test
    fun `a rejected offer leaves the driver's feed and a rejected assignment goes back to the customer's search`() = runBlocking {
        server.seedDriver("+79990000001")
        signInDriver("+79990000001")
        driverAt(44.1650, 45.8740)
        use<GoOnlineUseCase>()().getOrThrow()
        val jobs = createJobApi(customer.signIn().runtime)
        val first = jobs.createJob(taxi("key-1")).getOrThrow().jobId
        val second = jobs.createJob(taxi("key-2")).getOrThrow().jobId

        // Rejecting the first offer removes it from this driver's feed, and GetOrderUseCase then
        // fails with AppFailure.NotFound.
        use<RejectOfferUseCase>()(first).getOrThrow()
        assertEquals(listOf(second), use<GetAvailableOrdersUseCase>()().getOrThrow().map { it.id })
        assertEquals(AppFailure.NotFound, use<GetOrderUseCase>()(first).exceptionOrNull())
        use<AcceptOrderUseCase>()(second).getOrThrow()
        assertEquals(listOf(second), use<GetCurrentOrdersUseCase>()().getOrThrow().map { it.id })

        // Rejecting an accepted assignment cancels it on the driver's side and empties their
        // current orders. On the server the job returns to Requested for the customer, and the
        // driver keeps it in the Canceled history.
        val rejected = use<RejectAssignmentUseCase>()(second, CancelReasonCode.VehicleProblem).getOrThrow()
        assertEquals(OrderStatus.Canceled, rejected.status)
        assertTrue(use<GetCurrentOrdersUseCase>()().getOrThrow().isEmpty())
        assertEquals(JobStatusDto.Requested, jobs.getJob(second).getOrThrow().status)
        assertEquals(listOf(second), use<GetDriverOrdersUseCase>()(DriverOrderHistoryFilter.Canceled).getOrThrow().map { it.id })
    }

    @Test
    fun `an order accepted for later is upcoming, not current, until the driver cancels it`() = runBlocking {
        server.seedDriver("+79990000001")
        signInDriver("+79990000001")
        driverAt(44.1650, 45.8740)
        use<GoOnlineUseCase>()().getOrThrow()
        val jobs = createJobApi(customer.signIn().runtime)
        // 2 × 3,600,000 ms puts the pickup two hours ahead, so acceptance files it as Upcoming.
        val id = jobs.createJob(taxi("key-1", scheduledAtEpochMs = System.currentTimeMillis() + 2 * 3_600_000)).getOrThrow().jobId

        val accepted = use<AcceptOrderUseCase>()(id).getOrThrow() as AcceptOrderResult.Accepted
        assertEquals(OrderAssignment.Upcoming, accepted.assignment)
        // getOrNull lets failed emissions pass without matching, so the wait ends only on a list
        // that is exactly this order.
        withTimeout(5_000) { use<ObserveUpcomingOrdersUseCase>()().first { it.getOrNull()?.map { o -> o.id } == listOf(id) } }
        assertTrue(use<GetCurrentOrdersUseCase>()().getOrThrow().isEmpty())

        // Cancelling releases the job: the driver sees Canceled and the job is in their Canceled
        // history, while the customer's job is still Requested.
        assertEquals(OrderStatus.Canceled, use<CancelScheduledOrderUseCase>()(id).getOrThrow().status)
        assertTrue(use<GetUpcomingOrdersUseCase>()().getOrThrow().isEmpty())
        assertEquals(listOf(id), use<GetDriverOrdersUseCase>()(DriverOrderHistoryFilter.Canceled).getOrThrow().map { it.id })
        assertEquals(JobStatusDto.Requested, jobs.getJob(id).getOrThrow().status)
    }

    @Test
    fun `a new driver registers step by step and is approved after submitting`() = runBlocking {
        // Not seeded, so this is a new driver. Startup resolves to the Profile step, and there is
        // no profile yet.
        signInDriver("+79990000002")
        val startup = use<AuthenticatedStartupResolver>()
        assertEquals(StartupDestination.Registration("Profile"), startup.resolve())
        assertNull(use<GetDriverProfileUseCase>()())

        val upload = use<UploadWorkerMediaUseCase>()
        // The returned media reference goes into the profile, and each step moves startup on:
        // Profile, then Vehicle, Documents, Review, and finally Main.
        val face = upload(WorkerMediaKind.Profile, "image/jpeg", byteArrayOf(1, 2, 3)).getOrThrow()
        use<SaveDriverProfileUseCase>()(DriverProfile("Арслан", "Байрамов", face)).getOrThrow()
        assertEquals(StartupDestination.Registration("Vehicle"), startup.resolve())
        val car = Vehicle(VehicleType.Car, "Lada", "Vesta", 2021, "Белый", "А123ВС05")
        use<SaveVehicleUseCase>()(car).getOrThrow()
        assertEquals(car, use<GetVehicleUseCase>()())
        assertEquals(StartupDestination.Registration("Documents"), startup.resolve())

        val required = use<GetDriverRequirementsUseCase>()(VehicleType.Car).requiredDocuments
        // 100,000 bytes whose values wrap every 256. The final assertion reads them back by the
        // returned reference, which checks a large upload byte for byte.
        val photo = upload(WorkerMediaKind.Vehicle, "image/jpeg", ByteArray(100_000) { it.toByte() }).getOrThrow()
        // The same uploaded photo fills every document the car type requires.
        required.forEach { use<SaveDocumentUseCase>()(it, photo).getOrThrow() }
        // The set of filled document kinds must equal the required set, neither more nor fewer.
        assertEquals(required, use<GetDocumentsUseCase>()().filter { it.isFilled }.map { it.kind }.toSet())
        assertEquals(StartupDestination.Registration("Review"), startup.resolve())
        val review = use<GetRegistrationReviewUseCase>()()
        assertEquals("Арслан", review.profile?.firstName)
        assertEquals(car, review.vehicle)

        // Submitting returns Approved at once, and the later read agrees.
        assertEquals(VerificationStatus.Approved, use<SubmitVerificationUseCase>()().getOrThrow().status)
        assertEquals(VerificationStatus.Approved, use<GetVerificationUseCase>()().status)
        assertEquals(StartupDestination.Main, startup.resolve())
        assertArrayEquals(ByteArray(100_000) { it.toByte() }, use<GetWorkerMediaUseCase>()(photo).getOrThrow())
    }

    @Test
    fun `once the server is reachable the driver's cached shift is reloaded from it`() = runBlocking {
        server.seedDriver("+79990000001")
        signInDriver("+79990000001")
        // Online on the server since an earlier run; this install has no shift cached yet.
        createWorkerShiftApi(use<GrpcRuntime>()).goOnline(44.1650, 45.8740).getOrThrow()
        // Waits for the first emission of the reconnect refresh, and getOrThrow fails the test if
        // that refresh failed.
        withTimeout(5_000) { use<RefreshWorkerCacheOnReconnectUseCase>().observe().first() }.getOrThrow()
        // The observed shift now comes back as Online, as loaded from the server.
        assertEquals(WorkerShiftStatus.Online, withTimeout(5_000) { use<ObserveWorkerShiftUseCase>()().first() }.status)
    }

    @Test
    fun `the driver inbox keeps one item per event, counts the unread and is emptied on logout`() = runBlocking {
        // The inbox needs only a signed-in account, so no driver is seeded.
        signInDriver("+79990000001")
        val record = use<RecordWorkerInboxUseCase>()
        // Trace: NewOffer at 100, OrderCanceled at 300, then NewOffer again at 200, all for job-1.
        // The result is two items: OrderCanceled (300) first, then a single NewOffer carrying 200,
        // the later record for that kind and job.
        record(WorkerInboxKind.NewOffer, "job-1", "Школьная, 1", createdAtEpochMs = 100)
        record(WorkerInboxKind.OrderCanceled, "job-1", "Школьная, 1", createdAtEpochMs = 300)
        record(WorkerInboxKind.NewOffer, "job-1", "Школьная, 1", createdAtEpochMs = 200)
        val items = use<ObserveWorkerInboxUseCase>()().first()
        assertEquals(listOf(WorkerInboxKind.OrderCanceled, WorkerInboxKind.NewOffer), items.map { it.kind })
        assertEquals(200L, items[1].createdAtEpochMs)

        val unread = use<ObserveWorkerInboxUnreadCountUseCase>()
        assertEquals(2, unread().first())
        // Marking items[0] read takes the unread count from 2 to 1, and marking all read takes it
        // to 0.
        use<MarkWorkerInboxReadUseCase>()(listOf(items[0].id))
        assertEquals(1, unread().first())
        use<MarkAllWorkerInboxReadUseCase>()()
        assertEquals(0, unread().first())

        // After logout the inbox observes an empty list.
        use<LogoutUseCase>()().getOrThrow()
        assertTrue(use<ObserveWorkerInboxUseCase>()().first().isEmpty())
    }
}
