/*
 * Runs phone sign-in by one-time code and the session lifecycle on top of remote APIs and local
 * storage. requestOtp saves the number under a local key, and verifyOtp later reads it back from
 * there. On a verified code, the ephemeral cache is cleared, the session is set up, the confirmed
 * phone is saved and the pending key is deleted. Session checks, logout and session-loss events go
 * through the session manager and session storage.
 */
package ru.meltara.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.meltara.api.auth.PhoneAuthApi
import ru.meltara.auth.AuthApi
import ru.meltara.auth.AuthSessionManager
import ru.meltara.auth.SessionEndReason
import ru.meltara.data.auth.SessionStorage
import ru.meltara.data.error.mapAppFailure
import ru.meltara.data.error.toAppFailure
import ru.meltara.data.storage.LocalStore
import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.OtpAuthResult
import ru.meltara.domain.model.PhoneNumber
import ru.meltara.domain.model.RequestOtpResult
import ru.meltara.domain.model.SessionLostCause
import ru.meltara.domain.repository.AuthEphemeralCache
import ru.meltara.domain.repository.AuthRepository

class AuthRepositoryImpl(
    private val phoneAuthApi: PhoneAuthApi,
    private val authApi: AuthApi,
    private val sessionStorage: SessionStorage,
    private val sessionManager: AuthSessionManager,
    private val store: LocalStore,
    private val ephemeralCache: AuthEphemeralCache,
) : AuthRepository {
    override suspend fun requestOtp(phone: PhoneNumber): Result<RequestOtpResult> {
        // The number is stored before the request, so it stays saved even if the request fails,
        // and verifyOtp can still find it.
        store.putString(KEY_PENDING_PHONE, phone.e164)
        return phoneAuthApi.requestOtp(phone.e164)
            .mapAppFailure()
            .map { RequestOtpResult(cooldownSeconds = it.cooldownSeconds) }
    }

    override suspend fun verifyOtp(code: String): Result<OtpAuthResult> {
        // With no pending number, verification fails with AppFailure.Unknown and makes no network
        // call.
        val phone = pendingPhone() ?: return Result.failure(AppFailure.Unknown)
        return phoneAuthApi.verifyOtp(phone.e164, code)
            .fold(
                onSuccess = { dto ->
                    ephemeralCache.clear()
                    sessionManager.establishSession(dto.tokens)
                    sessionStorage.savePhone(dto.phone)
                    store.delete(KEY_PENDING_PHONE)
                    Result.success(
                        OtpAuthResult(
                            phone = PhoneNumber(dto.phone),
                            isNewUser = dto.isNewUser,
                        ),
                    )
                },
                onFailure = { error ->
                    Result.failure(
                        if (error.isInvalidOtp()) AppFailure.InvalidOtp else error.toAppFailure(),
                    )
                },
            )
    }

    override suspend fun pendingPhone(): PhoneNumber? =
        store.getString(KEY_PENDING_PHONE)?.let { PhoneNumber.parseRu(it) }

    override suspend fun currentPhone(): PhoneNumber? =
        sessionStorage.getPhone()?.let { PhoneNumber.parseRu(it) }

    override suspend fun hasUserSession(): Boolean =
        sessionStorage.hasAuthorizedSession()

    override suspend fun validateSession(): Boolean {
        if (!sessionStorage.hasAuthorizedSession()) return false
        // The token is fetched only for its side effects. The second check returns false if that
        // fetch ended the session.
        sessionManager.getToken()
        return sessionStorage.hasAuthorizedSession()
    }

    override suspend fun logout(): Result<Unit> {
        // The remote logout runs only for a non-blank refresh token, and its result is not
        // inspected. The local session is cleared afterwards either way.
        sessionManager.currentRefreshToken()
            ?.takeIf { it.isNotBlank() }
            ?.let { authApi.logout(it) }
        clearLocalSession()
        return Result.success(Unit)
    }

    override suspend fun clearLocalSession() {
        sessionManager.clearSession(SessionEndReason.SignedOut)
    }

    /**
     * Each session-lost event from the manager is mapped to its domain cause.
     */
    override fun observeSessionLost(): Flow<SessionLostCause> =
        sessionManager.sessionLost.map { it.toDomainCause() }

    private companion object {
        const val KEY_PENDING_PHONE = "pending_phone"
    }
}
