// IdentityService of the backend replacement server: phone sign-in with a one-time code (made and
// logged here; the stand-in for SMS), token pairs and their refresh, the account's profile,
// deletion and photo.
package backend

import io.grpc.Status
import io.grpc.ServerServiceDefinition
import ru.meltara.client.identity.v1.AccountMediaChunk
import ru.meltara.client.identity.v1.AccountProfile
import ru.meltara.client.identity.v1.DeleteAccountResponse
import ru.meltara.client.identity.v1.GetAccountProfileResponse
import ru.meltara.client.identity.v1.IdentityServiceStub
import ru.meltara.client.identity.v1.LogoutResponse
import ru.meltara.client.identity.v1.RefreshResponse
import ru.meltara.client.identity.v1.RequestOtpResponse
import ru.meltara.client.identity.v1.SaveAccountProfileResponse
import ru.meltara.client.identity.v1.TokenPair
import ru.meltara.client.identity.v1.UploadAccountMediaChunk
import ru.meltara.client.identity.v1.UploadAccountMediaResponse
import ru.meltara.client.identity.v1.VerifyOtpResponse

/** The word the account deletion screen asks the user to type. */
private const val DELETE_CONFIRMATION = "DELETE"

private val PHONE = Regex("^\\+7\\d{10}$")

internal fun identityService(server: BackendServer): ServerServiceDefinition {
    val store = server.store
    val config = server.config
    return service(IdentityServiceStub.methodDescriptorRequestOtp) {
        unary(IdentityServiceStub.methodDescriptorRequestOtp) { request ->
            store.change {
                store.checkDevice(request.deviceId.ifEmpty { headers().deviceId })
                val phone = normalizePhone(request.phone)
                val now = store.now()
                val previous = store.otps[phone]
                if (previous != null) {
                    val waitMs = previous.sentAt + config.otpCooldownSeconds * 1000L - now
                    if (waitMs > 0) {
                        fail(Status.RESOURCE_EXHAUSTED, "OTP cooldown, retry_after_seconds=${(waitMs + 999) / 1000}")
                    }
                }
                val code = store.newCode()
                store.otps[phone] = Otp(code, now, now + config.otpTtlSeconds * 1000L)
                store.lastCodes[phone] = code
                server.log("sign-in code for $phone: $code")
                RequestOtpResponse(cooldownSeconds = config.otpCooldownSeconds)
            }
        }
        unary(IdentityServiceStub.methodDescriptorVerifyOtp) { request ->
            store.change {
                val deviceId = request.deviceId.ifEmpty { headers().deviceId }
                store.checkDevice(deviceId)
                val phone = normalizePhone(request.phone)
                val otp = store.otps[phone] ?: fail(Status.INVALID_ARGUMENT, "Invalid code")
                if (store.now() >= otp.expiresAt) fail(Status.INVALID_ARGUMENT, "Code expired")
                if (otp.code != request.code.trim()) fail(Status.INVALID_ARGUMENT, "Invalid code")
                store.otps.remove(phone)
                var isNew = false
                val accountId = store.accountByPhone.getOrPut(phone) {
                    isNew = true
                    store.newId("account").also { store.accounts[it] = Account(it, phone) }
                }
                val account = store.accounts.getValue(accountId)
                if (account.suspended) fail(Status.PERMISSION_DENIED, "Account suspended")
                VerifyOtpResponse(
                    accountId = accountId,
                    tokens = openSession(server, accountId, deviceId),
                    isNewUser = isNew,
                )
            }
        }
        unary(IdentityServiceStub.methodDescriptorRefresh) { request ->
            store.change {
                store.checkDevice(request.deviceId.ifEmpty { headers().deviceId })
                val session = store.sessionsByRefresh[request.refreshToken]
                    ?: fail(Status.UNAUTHENTICATED, "Invalid refresh token")
                closeSession(store, session)
                if (store.now() >= session.refreshExpiresAt) fail(Status.UNAUTHENTICATED, "Refresh token expired")
                val account = store.accounts[session.accountId] ?: fail(Status.UNAUTHENTICATED, "Account not found")
                if (account.suspended) fail(Status.PERMISSION_DENIED, "Account suspended")
                RefreshResponse(tokens = openSession(server, account.id, session.deviceId))
            }
        }
        unary(IdentityServiceStub.methodDescriptorLogout) { request ->
            store.change {
                store.sessionsByRefresh[request.refreshToken]?.let { closeSession(store, it) }
                LogoutResponse()
            }
        }
        unary(IdentityServiceStub.methodDescriptorGetAccountProfile) { _ ->
            store.read { GetAccountProfileResponse(profile = store.caller().toProfile()) }
        }
        unary(IdentityServiceStub.methodDescriptorSaveAccountProfile) { request ->
            store.change {
                val account = store.caller()
                if (request.firstName.isBlank()) fail(Status.INVALID_ARGUMENT, "first_name is required")
                account.firstName = request.firstName.trim()
                account.lastName = request.lastName.trim()
                account.photoUri = request.photoUri.trim()
                SaveAccountProfileResponse(profile = account.toProfile())
            }
        }
        unary(IdentityServiceStub.methodDescriptorDeleteAccount) { request ->
            store.change {
                val account = store.caller()
                if (request.confirmation.trim().uppercase() != DELETE_CONFIRMATION) {
                    fail(Status.INVALID_ARGUMENT, "Confirmation word does not match")
                }
                val worker = store.workers[account.id]
                val busy = store.jobs.values.any { !it.ended && (it.customerId == account.id || it.workerId == worker?.id) }
                if (busy) fail(Status.FAILED_PRECONDITION, "ACTIVE_JOBS_EXIST")
                store.sessionsByAccess.values.filter { it.accountId == account.id }.forEach { closeSession(store, it) }
                store.accounts.remove(account.id)
                store.accountByPhone.remove(account.phone)
                store.addresses.remove(account.id)
                store.workers.remove(account.id)
                store.media.values.removeIf { it.ownerId == account.id }
                DeleteAccountResponse()
            }
        }
        collect(IdentityServiceStub.methodDescriptorUploadAccountMedia) {
            val account = store.read { store.caller() }
            mediaCollector<UploadAccountMediaChunk, UploadAccountMediaResponse>(
                store = store,
                ownerId = account.id,
                contentType = { it.contentType },
                data = { it.data },
            ) { ref, media ->
                UploadAccountMediaResponse(
                    mediaRef = ref,
                    contentType = media.contentType,
                    bytes = media.bytes.size.toLong(),
                    sha256 = media.sha256,
                )
            }
        }
        stream(IdentityServiceStub.methodDescriptorGetAccountMedia) { request ->
            val media = store.read {
                store.caller()
                store.media[request.mediaRef] ?: fail(Status.NOT_FOUND, "Media not found")
            }
            chunks(media.bytes).map { (offset, bytes) ->
                AccountMediaChunk(
                    data = bytes,
                    offset = offset,
                    totalBytes = media.bytes.size.toLong(),
                    contentType = if (offset == 0L) media.contentType else "",
                )
            }
        }
    }
}

/** "+7 (916) 123-45-67", "89161234567" → "+79161234567"; INVALID_ARGUMENT for anything else. */
internal fun normalizePhone(raw: String): String {
    val digits = raw.filter { it.isDigit() }
    val phone = when {
        digits.length == 11 && digits.startsWith("8") -> "+7" + digits.drop(1)
        else -> "+$digits"
    }
    if (!PHONE.matches(phone)) fail(Status.INVALID_ARGUMENT, "Invalid phone number")
    return phone
}

private fun openSession(server: BackendServer, accountId: String, deviceId: String): TokenPair {
    val store = server.store
    val now = store.now()
    val session = Session(
        accountId = accountId,
        deviceId = deviceId,
        accessToken = store.newAccessToken(accountId, now + server.config.accessTtlSeconds * 1000L),
        refreshToken = store.newToken(),
        accessExpiresAt = now + server.config.accessTtlSeconds * 1000L,
        refreshExpiresAt = now + server.config.refreshTtlSeconds * 1000L,
    )
    store.sessionsByAccess[session.accessToken] = session
    store.sessionsByRefresh[session.refreshToken] = session
    return TokenPair(
        accessToken = session.accessToken,
        refreshToken = session.refreshToken,
        accessExpiresInSeconds = server.config.accessTtlSeconds,
        refreshExpiresInSeconds = server.config.refreshTtlSeconds,
    )
}

internal fun closeSession(store: Store, session: Session) {
    store.sessionsByAccess.remove(session.accessToken)
    store.sessionsByRefresh.remove(session.refreshToken)
}

private fun Account.toProfile(): AccountProfile =
    AccountProfile(firstName = firstName, lastName = lastName, photoUri = photoUri, phone = phone)

/** Gathers an upload's chunks; the content type comes with the first one. */
internal fun <Q, R> mediaCollector(
    store: Store,
    ownerId: String,
    contentType: (Q) -> String,
    data: (Q) -> ByteArray,
    respond: (String, Media) -> R,
): Collector<Q, R> = object : Collector<Q, R> {
    private var type = ""
    private val bytes = java.io.ByteArrayOutputStream()

    override fun onNext(value: Q) {
        if (type.isEmpty()) type = contentType(value)
        bytes.write(data(value))
    }

    override fun finish(): R {
        val media = Media(ownerId, type.ifEmpty { "application/octet-stream" }, bytes.toByteArray())
        // The app shows photos whose refs have this form.
        val ref = "media://asset/${java.util.UUID.randomUUID()}"
        store.change { store.media[ref] = media }
        return respond(ref, media)
    }
}

/** 64 KiB pieces with their offsets; an empty payload is one empty piece. */
internal fun chunks(bytes: ByteArray, size: Int = 64 * 1024): List<Pair<Long, ByteArray>> {
    if (bytes.isEmpty()) return listOf(0L to ByteArray(0))
    return (bytes.indices step size).map { start ->
        start.toLong() to bytes.copyOfRange(start, minOf(start + size, bytes.size))
    }
}
