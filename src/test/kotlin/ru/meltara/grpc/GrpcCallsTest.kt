/*
 * Starts a grpc-java Netty server on a loopback port with handlers for four identity methods,
 * records each call's headers through an interceptor, and points GrpcRuntime at it before every
 * test. The tests call GrpcIdentityProfileApi or the bare stub and check how the client behaves:
 * one refresh and retry on UNAUTHENTICATED, no retry and a cleared session on a suspended account,
 * status mapping, collecting and cancelling a server stream, and splitting an upload into chunks.
 * TestAuth supplies a token that its refresh turns from stale to fresh. It counts refreshes and
 * records the reasons passed to clearSession.
 */
package ru.meltara.grpc

import io.github.obleria.kmpgrpc.core.Code
import io.github.obleria.kmpgrpc.core.StatusException
import io.grpc.Contexts
import io.grpc.Metadata
import io.grpc.Server
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import io.grpc.stub.ServerCallStreamObserver
import io.grpc.stub.ServerCalls
import io.grpc.stub.StreamObserver
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.meltara.api.identity.GrpcIdentityProfileApi
import ru.meltara.auth.AuthSessionManager
import ru.meltara.auth.AuthTokens
import ru.meltara.auth.SessionEndReason
import ru.meltara.client.identity.v1.AccountMediaChunk
import ru.meltara.client.identity.v1.AccountProfile
import ru.meltara.client.identity.v1.GetAccountMediaRequest
import ru.meltara.client.identity.v1.GetAccountProfileResponse
import ru.meltara.client.identity.v1.IdentityServiceStub
import ru.meltara.client.identity.v1.RequestOtpRequest
import ru.meltara.client.identity.v1.UploadAccountMediaChunk
import ru.meltara.client.identity.v1.UploadAccountMediaResponse

/**
 * Unary, server-streaming and client-streaming calls through the generated IdentityServiceStub, the
 * runtime's Channel and the project's GrpcRuntime, against a grpc-java server on a loopback port
 * that serves the stub's own method descriptors.
 */
@RunWith(RobolectricTestRunner::class)
class GrpcCallsTest {
    /**
     * Metadata of each call in arrival order. The profile handler reads the last entry, which is
     * the call it is serving because these tests issue calls one at a time.
     */
    private val headers = mutableListOf<Metadata>()
    /**
     * Released when the client cancels a media stream; the cancellation test waits on it.
     */
    private val streamCancelled = CountDownLatch(1)
    private lateinit var server: Server
    private lateinit var runtime: GrpcRuntime
    /**
     * Starts with "stale", which the profile handler rejects, so the first profile call needs a
     * refresh unless a test sets another token.
     */
    private val auth = TestAuth()

    @Before
    fun start() {
        // grpc-java refuses a method whose descriptor names a different service, so this name must
        // match the stub's descriptors.
        val service = ServerServiceDefinition.builder("aspan.identity.v1.IdentityService")
            .addMethod(
                IdentityServiceStub.methodDescriptorGetAccountProfile,
                ServerCalls.asyncUnaryCall { _, response ->
                    if (headers.last()[AUTHORIZATION] == "Bearer suspended") {
                        // The client must map this to PermissionDenied and must not retry the
                        // call.
                        response.onError(Status.PERMISSION_DENIED.withDescription("Account suspended").asException())
                    } else if (headers.last()[AUTHORIZATION] != "Bearer fresh") {
                        // Any token other than "fresh", including the starting "stale", is
                        // answered as expired.
                        response.onError(Status.UNAUTHENTICATED.withDescription("Token expired").asException())
                    } else {
                        response.onNext(GetAccountProfileResponse(profile = AccountProfile(firstName = "Айша", phone = "+79280000000")))
                        response.onCompleted()
                    }
                },
            )
            .addMethod(
                IdentityServiceStub.methodDescriptorRequestOtp,
                ServerCalls.asyncUnaryCall { _, response ->
                    response.onError(Status.RESOURCE_EXHAUSTED.withDescription("retry_after_seconds=30").asException())
                },
            )
            .addMethod(
                IdentityServiceStub.methodDescriptorGetAccountMedia,
                ServerCalls.asyncServerStreamingCall { request: GetAccountMediaRequest, response ->
                    (response as ServerCallStreamObserver).setOnCancelHandler { streamCancelled.countDown() }
                    // Two chunks: the bytes 1 and 2 with the content type, then byte 3 with no
                    // type; the API joins them into 1, 2, 3.
                    response.onNext(AccountMediaChunk(data = byteArrayOf(1, 2), contentType = "image/png"))
                    response.onNext(AccountMediaChunk(data = byteArrayOf(3)))
                    // "endless" stays open until the client cancels it.
                    if (request.mediaRef != "endless") response.onCompleted()
                },
            )
            .addMethod(
                IdentityServiceStub.methodDescriptorUploadAccountMedia,
                ServerCalls.asyncClientStreamingCall { response ->
                    val chunks = mutableListOf<UploadAccountMediaChunk>()
                    // Collects chunks until the client half-closes, then answers once. The media
                    // ref carries the chunk count, bytes is the sum of the chunk sizes, and the
                    // content type comes from the first chunk.
                    object : StreamObserver<UploadAccountMediaChunk> {
                        override fun onNext(value: UploadAccountMediaChunk) {
                            chunks += value
                        }

                        // Client errors are ignored; the test only checks a completed upload.
                        override fun onError(t: Throwable) = Unit

                        override fun onCompleted() {
                            response.onNext(
                                UploadAccountMediaResponse(
                                    mediaRef = "media://${chunks.size}",
                                    contentType = chunks.first().contentType,
                                    bytes = chunks.sumOf { it.data.size.toLong() },
                                ),
                            )
                            response.onCompleted()
                        }
                    }
                },
            )
            .build()
        // Adds each call's headers to the list before the service runs, so a retried call shows up
        // as a second entry.
        val recordHeaders = object : ServerInterceptor {
            override fun <Q, R> interceptCall(call: ServerCall<Q, R>, metadata: Metadata, next: ServerCallHandler<Q, R>) =
                next.startCall(call, metadata.also { headers += it })
        }
        // Port 0 lets the system pick a free port, which is read back through server.port.
        server = NettyServerBuilder.forAddress(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
            .addService(ServerInterceptors.intercept(service, recordHeaders))
            .build()
            .start()
        // The host and port of the running server, set before GrpcClientConfig.local() is called
        // below.
        System.setProperty("grpc.host", InetAddress.getLoopbackAddress().hostAddress)
        System.setProperty("grpc.port", server.port.toString())
        runtime = GrpcRuntime(GrpcClientConfig.local(), auth)
    }

    @After
    fun stop() {
        // The runtime is shut down first; shutdownNow then ends any stream that is still open on
        // the server.
        runBlocking { runtime.shutdown() }
        server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS)
    }

    @Test
    fun unaryCallRefreshesAnExpiredTokenOnceAndRetries() = runBlocking {
        // The first attempt uses "stale" and fails with UNAUTHENTICATED. The runtime refreshes
        // once and repeats the call with "fresh", so the server records exactly two calls.
        val profile = GrpcIdentityProfileApi(runtime).getAccountProfile().getOrThrow()

        assertEquals("Айша", profile.firstName)
        assertEquals(1, auth.refreshes)
        assertEquals(listOf("Bearer stale", "Bearer fresh"), headers.map { it[AUTHORIZATION] })
        // Every call carries the device id and a request id from LoggingCallInterceptor.
        assertTrue(headers.all { it[DEVICE_ID] == "device-1" && !it[REQUEST_ID].isNullOrBlank() })
    }

    @Test
    fun suspendedAccountEndsTheSessionWithoutRetrying() = runBlocking {
        auth.token = "suspended"
        val error = GrpcIdentityProfileApi(runtime).getAccountProfile().exceptionOrNull()

        assertTrue(error!!.toRpcError() is RpcError.PermissionDenied)
        assertEquals(listOf(SessionEndReason.AccountSuspended), auth.cleared)
        // A single recorded call shows that the runtime made no second attempt after
        // PERMISSION_DENIED.
        assertEquals(1, headers.size)
    }

    @Test
    fun failedCallThrowsTheRuntimesStatusException() = runBlocking {
        try {
            // The bare stub has no Result wrapper, so the failure arrives as the runtime library's
            // StatusException.
            IdentityServiceStub(runtime.channel).requestOtp(RequestOtpRequest(phone = "+79280000000"))
            fail("expected a StatusException")
        } catch (error: StatusException) {
            assertEquals(Code.RESOURCE_EXHAUSTED, error.status.code)
            assertEquals("retry_after_seconds=30", error.status.statusMessage)
            // The status text becomes the message, and the caught exception itself is kept as the
            // third argument.
            assertEquals(RpcError.Transient(RpcStatus.ResourceExhausted, "retry_after_seconds=30", error), error.toRpcError())
        }
    }

    @Test
    fun serverStreamIsCollectedWholeAndCancelledWhenTheCollectorStops() = runBlocking {
        // The API collects the whole stream, joining the bytes of both chunks and taking the
        // content type given by the first chunk.
        val media = GrpcIdentityProfileApi(runtime).downloadAccountMedia("media://1").getOrThrow()
        assertEquals("image/png", media.contentType)
        assertArrayEquals(byteArrayOf(1, 2, 3), media.bytes)

        // The server never completes "endless". first() stops after one chunk, and that must
        // cancel the call, or the latch wait below fails after 5 seconds.
        val first = IdentityServiceStub(runtime.channel)
            .getAccountMedia(GetAccountMediaRequest(mediaRef = "endless"))
            .first()
        assertArrayEquals(byteArrayOf(1, 2), first.data)
        assertTrue(streamCancelled.await(5, TimeUnit.SECONDS))
    }

    @Test
    fun clientStreamSendsEveryChunk() = runBlocking {
        val uploaded = withTimeout(10_000) {
            // The timeout makes a hung client stream fail the test instead of stalling it.
            GrpcIdentityProfileApi(runtime).uploadAccountMedia("image/jpeg", ByteArray(150_000)).getOrThrow()
        }
        // 150000 bytes go as chunks of 65536, 65536 and 18928; only the first names the type.
        assertEquals("media://3", uploaded.mediaRef)
        assertEquals("image/jpeg", uploaded.contentType)
        assertEquals(150_000L, uploaded.bytes)
    }

    /**
     * Device id and refresh token are fixed; only the access token changes.
     */
    private class TestAuth : AuthSessionManager {
        var token = "stale"
        var refreshes = 0
        val cleared = mutableListOf<SessionEndReason>()

        override val sessionLost = emptyFlow<SessionEndReason>()
        override val deviceId = "device-1"

        override suspend fun hasSession() = true

        override suspend fun getToken() = Result.success(token)

        override suspend fun currentRefreshToken() = "refresh"

        /**
         * Each refresh is counted and switches the token to "fresh", which the profile handler
         * accepts.
         */
        override suspend fun refreshToken(): Result<String> {
            refreshes++
            token = "fresh"
            return Result.success(token)
        }

        override suspend fun establishSession(tokens: AuthTokens) = Unit

        /**
         * Only records the reason; sessionLost is an empty flow, so nothing is ever emitted on it.
         */
        override suspend fun clearSession(reason: SessionEndReason) {
            cleared += reason
        }
    }

    /**
     * Keys for reading the recorded metadata: the server checks AUTHORIZATION, and the tests check
     * all three.
     */
    private companion object {
        val AUTHORIZATION: Metadata.Key<String> = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER)
        val DEVICE_ID: Metadata.Key<String> = Metadata.Key.of("x-device-id", Metadata.ASCII_STRING_MARSHALLER)
        val REQUEST_ID: Metadata.Key<String> = Metadata.Key.of("x-request-id", Metadata.ASCII_STRING_MARSHALLER)
    }
}
