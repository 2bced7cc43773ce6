// The backend replacement server's state, kept in memory: accounts and sessions, jobs (a customer's
// order and a driver's work are one record), drivers, addresses, media and push tokens, plus the
// open watch streams that are sent each change.
package backend

import io.grpc.Status
import io.grpc.StatusRuntimeException
import io.grpc.stub.ServerCallStreamObserver
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import ru.meltara.client.address.v1.Address
import ru.meltara.client.job.v1.CancelActor
import ru.meltara.client.job.v1.CancelReasonCode
import ru.meltara.client.job.v1.JobStatus
import ru.meltara.client.job.v1.JobStatusEvent
import ru.meltara.client.job.v1.JobType
import ru.meltara.client.job.v1.PackageDetails
import ru.meltara.client.rider.v1.LocationUpdate
import ru.meltara.client.type.v1.Stop
import ru.meltara.client.worker.v1.Vehicle

internal class Account(val id: String, val phone: String) {
    var firstName = ""
    var lastName = ""
    var photoUri = ""
    var suspended = false
    var newAvailableOrdersEnabled = true
}

internal class Session(
    val accountId: String,
    val deviceId: String,
    val accessToken: String,
    val refreshToken: String,
    val accessExpiresAt: Long,
    val refreshExpiresAt: Long,
)

internal class Otp(val code: String, val sentAt: Long, val expiresAt: Long)

internal class Media(val ownerId: String, val contentType: String, val bytes: ByteArray) {
    val sha256: String = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
}

internal class JobRecord(
    val id: String,
    val customerId: String,
    val type: JobType,
    val pickup: Stop,
    val dropoff: Stop,
    val details: PackageDetails?,
    val partnerId: String,
    val idempotencyKey: String,
    val scheduledAt: Long,
    val createdAt: Long,
    val fareMinor: Long,
    val distanceMeters: Long,
    val durationSeconds: Long,
) {
    var status: JobStatus = JobStatus.JobStatusRequested
    var workerId: String? = null
    var acceptedAt = 0L
    var updatedAt = createdAt
    var pickupEta = 0L
    var cancelActor: CancelActor = CancelActor.CancelActorUnspecified
    var cancelReasonCode: CancelReasonCode = CancelReasonCode.CancelReasonUnspecified
    var cancelReason = ""
    var canceledAt = 0L
    var completedAt = 0L
    val timeline = mutableListOf<JobStatusEvent>()

    /** Drivers who turned the order down or were taken off it: it is not offered to them again. */
    val declinedBy = mutableSetOf<String>()

    val ended: Boolean
        get() = status == JobStatus.JobStatusCompleted || status == JobStatus.JobStatusCanceled
}

/** A job a driver left before it ended (gave it back, or was rejected by the customer). */
internal class LeftOrder(val jobId: String, val at: Long)

internal class WorkerRecord(val id: String, val accountId: String) {
    var firstName = ""
    var lastName = ""
    var photoUri = ""
    var profileSaved = false
    var vehicle: Vehicle? = null
    val documents = linkedMapOf<String, String>()

    /** NotStarted, Pending, Approved or Rejected: the names the app's VerificationStatus has. */
    var verification = "NotStarted"
    var submittedAt = 0L

    /** Once approved, the driver keeps working while a change is under review again. */
    var wasApproved = false
    var online = false
    var location: LocationUpdate? = null
    var locationReceivedAt = 0L
    val left = mutableListOf<LeftOrder>()
}

internal class Store(private val clock: () -> Long) {
    val lock = Any()
    private val random = SecureRandom()

    val accounts = linkedMapOf<String, Account>()
    val accountByPhone = hashMapOf<String, String>()
    val otps = hashMapOf<String, Otp>()
    val sessionsByAccess = hashMapOf<String, Session>()
    val sessionsByRefresh = hashMapOf<String, Session>()
    val bannedDevices = hashSetOf<String>()
    val media = hashMapOf<String, Media>()
    val jobs = linkedMapOf<String, JobRecord>()
    val workers = hashMapOf<String, WorkerRecord>()
    val addresses = hashMapOf<String, MutableList<Address>>()
    val addressKeys = hashMapOf<String, String>()
    val deviceTokens = hashMapOf<String, String>()
    val liveActivityTokens = hashMapOf<String, String>()

    /** The code last sent to each phone, for tests and the log (the stand-in for SMS). */
    val lastCodes = hashMapOf<String, String>()

    private val watchers = CopyOnWriteArrayList<Watcher<*>>()

    fun now(): Long = clock()

    fun newId(prefix: String): String = "$prefix-${UUID.randomUUID()}"

    fun newToken(): String = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    /**
     * An access token shaped as a JWT whose payload carries `sub` and `exp` (epoch seconds): the
     * app reads the expiry from the token itself. The signature part is the random token.
     */
    fun newAccessToken(accountId: String, expiresAtMillis: Long): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        fun part(json: String) = encoder.encodeToString(json.toByteArray())
        return part("""{"alg":"none","typ":"JWT"}""") + "." +
            part("""{"sub":"$accountId","exp":${expiresAtMillis / 1000}}""") + "." + newToken()
    }

    fun newCode(): String = (random.nextInt(10_000)).toString().padStart(4, '0')

    fun <T> read(block: () -> T): T = synchronized(lock, block)

    /** Runs a change under the lock, then sends every watch stream its new snapshot. */
    fun <T> change(block: () -> T): T {
        val result = synchronized(lock, block)
        publish()
        return result
    }

    fun <R : Any> watch(observer: ServerCallStreamObserver<R>, snapshot: () -> R) {
        val watcher = Watcher(observer, snapshot)
        observer.setOnCancelHandler {
            watcher.closed = true
            watchers.remove(watcher)
        }
        watchers.add(watcher)
        watcher.push()
    }

    fun publish() {
        watchers.forEach { it.push() }
    }

    private inner class Watcher<R : Any>(
        private val observer: ServerCallStreamObserver<R>,
        private val snapshot: () -> R,
    ) {
        @Volatile
        var closed = false
        private var last: R? = null

        fun push() {
            // Taken and sent under this watcher's lock, so an older snapshot is never sent after a newer one.
            synchronized(this) {
                val next = try {
                    synchronized(lock, snapshot)
                } catch (error: StatusRuntimeException) {
                    // E.g. the account was deleted or its session ended: the stream ends with that status.
                    close { observer.onError(error) }
                    return
                }
                if (closed || next == last) return
                last = next
                try {
                    observer.onNext(next)
                } catch (error: RuntimeException) {
                    close { }
                }
            }
        }

        private fun close(then: () -> Unit) {
            synchronized(this) {
                if (closed) return
                closed = true
                watchers.remove(this)
                runCatching(then)
            }
        }
    }

    // ---- Who calls ----

    /** The caller of a protected call, from its bearer token; UNAUTHENTICATED without a valid one. */
    fun caller(): Account {
        val headers = headers()
        checkDevice(headers.deviceId)
        val token = headers.accessToken ?: fail(Status.UNAUTHENTICATED, "Missing access token")
        val session = sessionsByAccess[token] ?: fail(Status.UNAUTHENTICATED, "Invalid access token")
        if (now() >= session.accessExpiresAt) fail(Status.UNAUTHENTICATED, "Access token expired")
        val account = accounts[session.accountId] ?: fail(Status.UNAUTHENTICATED, "Account not found")
        if (account.suspended) fail(Status.PERMISSION_DENIED, "Account suspended")
        return account
    }

    /** The caller when a token is sent; null for a call made before sign-in. */
    fun callerOrNull(): Account? = if (headers().accessToken == null) {
        checkDevice(headers().deviceId)
        null
    } else {
        caller()
    }

    fun checkDevice(deviceId: String) {
        if (deviceId.isNotEmpty() && deviceId in bannedDevices) fail(Status.PERMISSION_DENIED, "Device banned")
    }

    fun workerOf(account: Account): WorkerRecord =
        workers.getOrPut(account.id) { WorkerRecord(newId("worker"), account.id) }

    fun workerById(workerId: String?): WorkerRecord? = workers.values.firstOrNull { it.id == workerId }

    /** Approves a review once its time has come; the stand-in for the staff who check documents. */
    fun reviewed(worker: WorkerRecord, reviewDelayMs: Long): WorkerRecord {
        if (worker.verification == "Pending" && now() >= worker.submittedAt + reviewDelayMs) {
            worker.verification = "Approved"
            worker.wasApproved = true
        }
        return worker
    }

    fun jobEvent(job: JobRecord, actor: String, metadata: String = "", at: Long = now()) {
        job.updatedAt = at
        job.timeline += JobStatusEvent(
            eventId = newId("event"),
            status = job.status,
            createdAtEpochMs = at,
            actor = actor,
            metadata = metadata,
        )
    }
}

/** Flat JSON for a timeline event's metadata, the keys JobTimelineMetadata reads. */
internal fun eventMetadata(kind: String, code: CancelReasonCode? = null, note: String = ""): String = buildString {
    append("{\"kind\":\"").append(kind).append('"')
    if (code != null) append(",\"code\":\"").append(code.toString().removePrefix("CancelReason")).append('"')
    if (note.isNotEmpty()) {
        append(",\"note\":\"").append(note.replace("\\", "\\\\").replace("\"", "\\\"")).append('"')
    }
    append('}')
}
