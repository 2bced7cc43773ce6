/*
 * Builds the client's auth stack for one simulated install, talking to BackendServer on the
 * loopback address. The construction order is circular. The auth API needs the gRPC runtime, and
 * the runtime needs the session manager, which is built from that API. A lateinit field read
 * through a lambda, filled by also, closes the loop. Tests call signIn before any authenticated
 * call and close at the end.
 */
package ru.meltara.data

import android.content.Context
import androidx.room.Room
import backend.BackendServer
import org.robolectric.RuntimeEnvironment
import ru.meltara.api.auth.createIdentityAuthApi
import ru.meltara.api.auth.createPhoneAuthApi
import ru.meltara.data.auth.AuthSessionManagerImpl
import ru.meltara.data.auth.PersistentSessionStorage
import ru.meltara.data.repository.AuthRepositoryImpl
import ru.meltara.data.storage.InMemoryLocalStore
import ru.meltara.data.storage.LocalStore
import ru.meltara.database.AspanDatabase
import ru.meltara.database.getRoomDatabase
import ru.meltara.domain.model.PhoneNumber
import ru.meltara.domain.repository.AuthEphemeralCache
import ru.meltara.grpc.GrpcClientConfig
import ru.meltara.grpc.GrpcRuntime
import ru.meltara.grpc.GrpcTransportSecurity

/**
 * One install of the app against the replacement server, its session parts joined as
 * identityDataModule joins them; [database] is its Room file, opened on first use.
 */
class TestDevice(
    private val server: BackendServer,
    val phone: String,
    val deviceId: String = "device-${phone.takeLast(4)}",
    val store: LocalStore = InMemoryLocalStore(),
) {
    /**
     * Filled only by the also below, so any use of authApi that reached the lambda earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var grpc: GrpcRuntime
    internal val sessionStorage = PersistentSessionStorage(store)
    /**
     * The lambda puts off reading grpc until a call is made, after the runtime exists.
     */
    private val authApi = createIdentityAuthApi({ grpc }, deviceId)
    val sessionManager = AuthSessionManagerImpl(deviceId, authApi, sessionStorage)
    val runtime: GrpcRuntime =
        GrpcRuntime(GrpcClientConfig("127.0.0.1", server.port, GrpcTransportSecurity.Plaintext, keepAlive = false), sessionManager)
            .also { grpc = it }
    val auth = AuthRepositoryImpl(
        phoneAuthApi = createPhoneAuthApi(runtime, deviceId),
        authApi = authApi,
        sessionStorage = sessionStorage,
        sessionManager = sessionManager,
        store = store,
        ephemeralCache = object : AuthEphemeralCache {
            // This cache has nothing to clear.
            override suspend fun clear() = Unit
        },
    )
    /**
     * Opened lazily, so the file exists only for tests that touch it. It is named after deviceId,
     * e.g. "device-0001.db" for "+79280000001", so different phones get different files.
     */
    val database: AspanDatabase by lazy {
        val context = RuntimeEnvironment.getApplication() as Context
        getRoomDatabase(Room.databaseBuilder<AspanDatabase>(context, context.getDatabasePath("$deviceId.db").absolutePath))
    }

    /** Signs in with the code the server sent, as the phone and code screens do. */
    suspend fun signIn(): TestDevice {
        // parseRu returns null for a phone it can't read, and checkNotNull then fails fast with
        // IllegalStateException.
        auth.requestOtp(checkNotNull(PhoneNumber.parseRu(phone))).getOrThrow()
        // The code is read back from the server for this phone, and a missing one fails the same
        // way.
        auth.verifyOtp(checkNotNull(server.lastOtp(phone))).getOrThrow()
        return this
    }

    suspend fun close() {
        // Only the runtime is shut down, and the Room database stays open.
        runtime.shutdown()
    }
}
