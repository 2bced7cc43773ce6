/*
 * Drives an in-process BackendServer through the app's real gRPC API wrappers, one scenario per
 * test. Each Device owns a GrpcRuntime and acts as its own AuthSessionManager, so token refresh
 * runs through the same server. The test also steers the server directly: lastOtp reads the code
 * it issued, advanceTime moves its clock, and seedDriver lets a phone act as a driver. Every
 * runtime is recorded in clients so tearDown can close them.
 */
package backend

import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.meltara.api.address.AddressInputDto
import ru.meltara.api.address.AddressSyncActionDto
import ru.meltara.api.address.AddressSyncOpDto
import ru.meltara.api.address.createAddressApi
import ru.meltara.api.auth.createIdentityAuthApi
import ru.meltara.api.auth.createPhoneAuthApi
import ru.meltara.api.driver.createWorkerShiftApi
import ru.meltara.api.identity.createIdentityProfileApi
import ru.meltara.api.job.CreateJobRequestDto
import ru.meltara.api.job.JobStatusDto
import ru.meltara.api.job.JobTypeDto
import ru.meltara.api.job.StopDto
import ru.meltara.api.job.createJobApi
import ru.meltara.api.rider.AcceptOrderResult
import ru.meltara.api.rider.LocationUpdateDto
import ru.meltara.api.rider.createRiderApi
import ru.meltara.auth.AuthNotConfigured
import ru.meltara.auth.AuthSessionManager
import ru.meltara.auth.AuthTokens
import ru.meltara.auth.SessionEndReason
import ru.meltara.grpc.GrpcClientConfig
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.GrpcTransportSecurity
import ru.meltara.grpc.RpcException
import ru.meltara.grpc.RpcStatus

/**
 * The server's rules as the app's own API wrappers meet them. Run in Robolectric's sandbox although
 * nothing here needs Android: coroutines probe android.os.Build, which must not be loaded (and fail)
 * outside it, or the Robolectric tests after this one in the same JVM can't start.
 */
@RunWith(RobolectricTestRunner::class)
class BackendServerTest {
    /**
     * JUnit 4 creates a new instance for each test method, so every test starts against a fresh
     * server. Its log output is discarded.
     */
    private val server = BackendServer(logger = {}).start()
    private val clients = mutableListOf<GrpcRuntime>()

    @After
    fun tearDown() = runBlocking {
        // Client runtimes are shut down before the server stops.
        clients.forEach { it.shutdown() }
        server.stop()
    }

    /** One device of the app: its runtime, with a session kept in memory and refreshed through the server. */
    private inner class Device(val id: String) : AuthSessionManager {
        /**
         * The session lives only in this field. refreshes counts refreshToken calls so tests can
         * assert how often a refresh happened.
         */
        var tokens: AuthTokens? = null
        var refreshes = 0
        /**
         * Plaintext, with keep-alive off, to the local port the server picked.
         */
        val runtime = GrpcRuntime(
            GrpcClientConfig("127.0.0.1", server.port, GrpcTransportSecurity.Plaintext, keepAlive = false),
            this,
        ).also { clients += it }
        private val authApi = createIdentityAuthApi({ runtime }, id)
        override val sessionLost = MutableSharedFlow<SessionEndReason>()
        override val deviceId = id
        override suspend fun hasSession() = tokens != null
        /**
         * Without tokens this fails with AuthNotConfigured instead of returning a token.
         */
        override suspend fun getToken() = tokens?.let { Result.success(it.accessToken) } ?: Result.failure(AuthNotConfigured)
        override suspend fun currentRefreshToken() = tokens?.refreshToken
        /**
         * On success, map stores the new tokens and yields the new access token. On failure, the
         * stored tokens stay as they were.
         */
        override suspend fun refreshToken(): Result<String> {
            refreshes++
            return authApi.refresh(tokens!!.refreshToken).map { tokens = it; it.accessToken }
        }
        override suspend fun establishSession(tokens: AuthTokens) {
            this.tokens = tokens
        }
        override suspend fun clearSession(reason: SessionEndReason) {
            tokens = null
        }

        /**
         * Runs the whole OTP flow and stores the issued tokens. It returns this so a Device can be
         * created and signed in within one expression.
         */
        suspend fun signIn(phone: String): Device {
            val auth = createPhoneAuthApi(runtime, id)
            auth.requestOtp(phone).getOrThrow()
            establishSession(auth.verifyOtp(phone, server.lastOtp(phone)!!).getOrThrow().tokens)
            return this
        }
    }

    /**
     * Null when the call succeeded or failed with anything other than an RpcException.
     */
    private fun Result<*>.status(): RpcStatus? = (exceptionOrNull() as? RpcException)?.error?.status

    private fun taxi(key: String) = CreateJobRequestDto(
        type = JobTypeDto.Taxi,
        pickup = StopDto(44.1648, 45.8732, "Терекли-Мектеб, ул. Школьная, 1"),
        dropoff = StopDto(44.1802, 45.9011, "Терекли-Мектеб, ул. Мира, 5"),
        idempotencyKey = key,
    )

    @Test
    fun `a code has a cooldown and an expiry and is used once`() = runBlocking {
        val device = Device("phone-1")
        val auth = createPhoneAuthApi(device.runtime, device.id)
        val phone = "+79161234567"
        // A truncated phone number is rejected before any code is issued.
        assertEquals(RpcStatus.InvalidArgument, auth.requestOtp("+7916").status())
        assertEquals(60, auth.requestOtp(phone).getOrThrow().cooldownSeconds)
        // An immediate second request falls inside the 60-second cooldown. It is refused, and the
        // message carries the wait time.
        val cooling = auth.requestOtp(phone).exceptionOrNull() as RpcException
        assertEquals(RpcStatus.ResourceExhausted, cooling.error.status)
        assertTrue(cooling.error.message, "retry_after_seconds=60" in cooling.error.message)

        // Advancing 301 seconds takes the clock past both the cooldown and the first code's
        // lifetime, so that code is now refused and a new one can be requested.
        server.advanceTime(301_000)
        assertEquals(RpcStatus.InvalidArgument, auth.verifyOtp(phone, server.lastOtp(phone)!!).status())
        auth.requestOtp(phone).getOrThrow()
        val code = server.lastOtp(phone)!!
        // The wrong code is chosen so that it always differs from the real one: "1111" if the real
        // code is "0000", otherwise "0000".
        assertEquals(RpcStatus.InvalidArgument, auth.verifyOtp(phone, if (code == "0000") "1111" else "0000").status())
        assertTrue(auth.verifyOtp(phone, code).getOrThrow().isNewUser)
        // A code that has already signed in cannot be used a second time.
        assertEquals(RpcStatus.InvalidArgument, auth.verifyOtp(phone, code).status())
    }

    @Test
    fun `an expired access token is refreshed once and the call retried`() = runBlocking {
        val device = Device("phone-1").signIn("+79161234567")
        val profile = createIdentityProfileApi(device.runtime)
        assertEquals("Айдар", profile.saveAccountProfile("Айдар", "Кулов", null).getOrThrow().firstName)
        val before = device.tokens
        // Sixteen minutes takes the access token past the lifetime this test expects. The next
        // call must refresh exactly once and then succeed on retry.
        server.advanceTime(16 * 60_000)
        assertEquals("+79161234567", profile.getAccountProfile().getOrThrow().phone)
        assertEquals(1, device.refreshes)
        assertNotEquals(before, device.tokens)

        // Putting back the old tokens restores an expired access token and a refresh token that
        // has already been exchanged, and the call ends Unauthenticated.
        device.tokens = before
        assertEquals(RpcStatus.Unauthenticated, profile.getAccountProfile().status())
    }

    @Test
    fun `an order is made once per key, seen only by its customer, and ends once`() = runBlocking {
        val jobs = createJobApi(Device("phone-1").signIn("+79161234567").runtime)
        val first = jobs.createJob(taxi("key-1")).getOrThrow()
        // The same idempotency key returns the existing job instead of creating a second one.
        assertEquals(first.jobId, jobs.createJob(taxi("key-1")).getOrThrow().jobId)
        // The listing confirms that only one job exists after the repeated create.
        assertEquals(listOf(first.jobId), jobs.listJobs(ru.meltara.api.job.JobListFilterDto.All).getOrThrow().map { it.jobId })
        assertTrue(first.fare!!.amountMinor > 0)

        val stranger = createJobApi(Device("phone-2").signIn("+79167654321").runtime)
        // To another customer the job looks absent, so the result is NotFound rather than a
        // permission error.
        assertEquals(RpcStatus.NotFound, stranger.cancelJob(first.jobId).status())
        assertEquals(JobStatusDto.Canceled, jobs.cancelJob(first.jobId).getOrThrow().status)
        // A second cancel of an already canceled job breaks a precondition.
        assertEquals(RpcStatus.FailedPrecondition, jobs.cancelJob(first.jobId).status())
    }

    @Test
    fun `a driver moves the order along and the customer's watch sees each step`() = runBlocking {
        val customer = Device("phone-1").signIn("+79161234567")
        val jobs = createJobApi(customer.runtime)
        server.seedDriver("+79990000001")
        val driver = Device("phone-2").signIn("+79990000001").runtime
        val rider = createRiderApi(driver)
        val job = jobs.createJob(taxi("key-1")).getOrThrow()

        // A customer is no driver, and an offline driver gets no offers.
        assertEquals(RpcStatus.PermissionDenied, createRiderApi(customer.runtime).listAvailableOrders().status())
        // The driver gets no offers until goOnline.
        assertTrue(rider.listAvailableOrders().getOrThrow().isEmpty())
        createWorkerShiftApi(driver).goOnline(44.16, 45.87).getOrThrow()
        assertEquals(listOf(job.jobId), rider.listAvailableOrders().getOrThrow().map { it.id })
        assertTrue(rider.acceptOrder(job.jobId).getOrThrow() is AcceptOrderResult.Accepted)

        // The watch starts before any transition, and async collects it while the driver acts.
        // first completes once the stream reports InProgress.
        val watched = async { jobs.watchJob(job.jobId).first { it.job.status == JobStatusDto.InProgress } }
        // A trip cannot start before the driver is en route and has arrived.
        assertEquals(RpcStatus.FailedPrecondition, rider.startTrip(job.jobId).status())
        rider.startEnRoute(job.jobId, 5).getOrThrow()
        rider.updateLocation(flowOf(LocationUpdateDto(44.17, 45.88, recordedAtEpochMs = 1L, sequenceNumber = 1L))).getOrThrow()
        // withTimeout makes a missing location update fail the test instead of hanging it.
        val location = withTimeout(5_000) { jobs.watchDriverLocation(job.jobId).first() }
        assertEquals(44.17, location.latitude!!, 1e-9)
        rider.markArrivedAtPickup(job.jobId).getOrThrow()
        rider.startTrip(job.jobId).getOrThrow()
        // The timeline records every status the job passed through, in order.
        val timeline = withTimeout(5_000) { watched.await() }.timeline.map { it.status }
        assertEquals(
            listOf(JobStatusDto.Requested, JobStatusDto.Accepted, JobStatusDto.Arriving, JobStatusDto.Arrived, JobStatusDto.InProgress),
            timeline,
        )
        // The customer can no longer reject the driver once the trip is in progress.
        assertEquals(RpcStatus.FailedPrecondition, jobs.rejectDriver(job.jobId, ru.meltara.api.job.CancelReasonCodeDto.Other).status())
        rider.markArrivedAtDestination(job.jobId).getOrThrow()
        rider.completeOrder(job.jobId, "done-1").getOrThrow()
        assertEquals(JobStatusDto.Completed, jobs.getJob(job.jobId).getOrThrow()!!.status)
    }

    @Test
    fun `address sync applies ops by client and server id and refuses stale ones`() = runBlocking {
        val addresses = createAddressApi(Device("phone-1").signIn("+79161234567").runtime)
        fun input(street: String, isDefault: Boolean) =
            AddressInputDto(title = street, settlement = "Терекли-Мектеб", street = street, house = "1", isDefault = isDefault)
        // An empty server id makes each op a create, tracked by its client id. Both ask to be the
        // default address.
        val created = addresses.syncAddresses(
            listOf(
                AddressSyncOpDto("c1", "", AddressSyncActionDto.Upsert, input("Школьная", true), 1_000),
                AddressSyncOpDto("c2", "", AddressSyncActionDto.Upsert, input("Мира", true), 1_000),
            ),
        ).getOrThrow()
        assertEquals(listOf(true, true), created.results.map { it.applied })
        // Only the later op keeps the default flag, so at most one address is default.
        assertEquals(listOf("Мира"), created.addresses.filter { it.isDefault }.map { it.street })

        val serverId = created.results.first().serverId
        // Both ops target the same address. The Delete carries 1_500, which is below the 2_000 of
        // the Upsert in the same batch, so it is refused as stale while the Upsert applies.
        val synced = addresses.syncAddresses(
            listOf(
                AddressSyncOpDto("c1", serverId, AddressSyncActionDto.Upsert, input("Новая", false), 2_000),
                AddressSyncOpDto("c1", serverId, AddressSyncActionDto.Delete, null, 1_500),
            ),
        ).getOrThrow()
        assertEquals(listOf(true, false), synced.results.map { it.applied })
        assertEquals("Новая", addresses.getAddress(serverId).getOrThrow().street)
        // Upserting with isDefault false clears the default flag that this address held before.
        assertFalse(synced.addresses.single { it.addressId == serverId }.isDefault)
    }
}
