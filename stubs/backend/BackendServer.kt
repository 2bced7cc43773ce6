// Stands in for the app's gRPC backend (services aspan.<name>.v1.<Name>Service on port 50051),
// which can't be had here. A small replacement on grpc-java: it registers the project's own method
// descriptors (the *ServiceStub companions) with the project's generated messages, keeps its state
// in memory and does the work of every call the ru.meltara.api wrappers make, for the customer app
// and the driver side alike, so that a customer's order and a driver's work meet in one store.
// Sign-in codes are made here and printed to the log instead of being sent by SMS.
package backend

import io.grpc.Server
import io.grpc.ServerInterceptors
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import ru.meltara.client.worker.v1.Vehicle

/** The server's rules that tests may shorten; the defaults are what the program runs with. */
class BackendConfig(
    val otpCooldownSeconds: Int = 60,
    val otpTtlSeconds: Int = 300,
    val accessTtlSeconds: Long = 15 * 60,
    val refreshTtlSeconds: Long = 30 * 24 * 3600,
    /** How long a driver's submitted documents wait for review before they are approved. */
    val reviewDelayMs: Long = 5_000,
    /** A geo dataset directory (its name is the territory, e.g. "nogai"); none serves NOT_FOUND. */
    val datasetDir: File? = null,
)

/**
 * The replacement server. Tests start it in-process with port 0 (a free loopback port, read back
 * from [port]) and point the app's `grpc.host`/`grpc.port` at it.
 */
class BackendServer(
    private val requestedPort: Int = 0,
    val config: BackendConfig = BackendConfig(),
    private val host: InetAddress = InetAddress.getLoopbackAddress(),
    private val logger: (String) -> Unit = { println("[backend] $it") },
) {
    private val timeShift = AtomicLong(0)
    internal val store = Store { System.currentTimeMillis() + timeShift.get() }
    private var server: Server? = null

    val port: Int
        get() = checkNotNull(server) { "not started" }.port

    fun start(): BackendServer {
        val services = listOf(
            identityService(this),
            jobService(this),
            riderService(this),
            workerService(this),
            addressService(this),
            notificationService(this),
            routingService(this),
            geoDatasetService(this),
            healthService(),
        )
        val builder = NettyServerBuilder.forAddress(InetSocketAddress(host, requestedPort))
        services.forEach { builder.addService(ServerInterceptors.intercept(it, HeaderInterceptor())) }
        server = builder.build().start()
        log("listening on ${host.hostAddress}:$port")
        return this
    }

    fun stop() {
        server?.shutdownNow()?.awaitTermination(5, TimeUnit.SECONDS)
        server = null
    }

    internal fun log(message: String) = logger(message)

    /** The last sign-in code sent to [phone] ("+7XXXXXXXXXX"), as the SMS would carry it. */
    fun lastOtp(phone: String): String? = store.read { store.lastCodes[normalizePhone(phone)] }

    /** Moves the server's clock on, e.g. past a code's expiry or an access token's lifetime. */
    fun advanceTime(millis: Long) {
        timeShift.addAndGet(millis)
    }

    /**
     * Makes [phone] an approved driver with a complete profile, vehicle and documents, as if its
     * review had passed; it signs in with a code like any account. Returns the worker id.
     */
    fun seedDriver(
        phone: String,
        firstName: String = "Арслан",
        lastName: String = "Байрамов",
        vehicle: Vehicle = Vehicle(
            type = "Car",
            brand = "Lada",
            model = "Vesta",
            year = 2021,
            color = "Белый",
            licensePlate = "А123ВС05",
        ),
    ): String = store.change {
        val normalized = normalizePhone(phone)
        val accountId = store.accountByPhone.getOrPut(normalized) {
            store.newId("account").also { store.accounts[it] = Account(it, normalized) }
        }
        val account = store.accounts.getValue(accountId)
        account.firstName = firstName
        account.lastName = lastName
        val worker = store.workerOf(account)
        worker.firstName = firstName
        worker.lastName = lastName
        worker.profileSaved = true
        worker.vehicle = vehicle
        requirementsFor(vehicle.type).requiredDocumentsList.forEach { worker.documents[it] = "seed://$it" }
        worker.verification = "Approved"
        worker.wasApproved = true
        worker.id
    }

    /** Approves [phone]'s pending driver review at once. */
    fun approveDriver(phone: String) {
        store.change {
            val account = store.accounts[store.accountByPhone[normalizePhone(phone)]] ?: return@change
            val worker = store.workerOf(account)
            worker.verification = "Approved"
            worker.wasApproved = true
        }
    }

    /** Suspends [phone]'s account: its calls are refused with PERMISSION_DENIED "Account suspended". */
    fun suspendAccount(phone: String) {
        store.change { store.accounts[store.accountByPhone[normalizePhone(phone)]]?.suspended = true }
    }

    /** Bans a device: its calls are refused with PERMISSION_DENIED "Device banned". */
    fun banDevice(deviceId: String) {
        store.change { store.bannedDevices += deviceId }
    }
}

/**
 * `backend.BackendServerKt [--port N] [--host ADDR] [--dataset DIR]`: runs the server until it is
 * stopped. The dataset defaults to the map's bundled one in the app's assets, when it is there.
 */
fun main(args: Array<String>) {
    val options = args.toList().chunked(2).associate { it[0] to it.getOrElse(1) { "" } }
    val dataset = options["--dataset"]?.let(::File)
        ?: File("src/main/assets/composeResources/ru.meltara.maps/files/nogai").takeIf { it.isDirectory }
    val server = BackendServer(
        requestedPort = options["--port"]?.toInt() ?: 50051,
        config = BackendConfig(datasetDir = dataset),
        host = InetAddress.getByName(options["--host"] ?: "127.0.0.1"),
    ).start()
    server.log("geo dataset: ${dataset?.absolutePath ?: "none"}")
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    Thread.currentThread().join()
}
