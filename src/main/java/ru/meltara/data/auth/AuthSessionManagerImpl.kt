package ru.meltara.data.auth

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.meltara.auth.AuthApi
import ru.meltara.auth.AuthSessionManager
import ru.meltara.auth.AuthTokens
import ru.meltara.auth.SessionEndReason
import ru.meltara.grpc.RpcError
import ru.meltara.grpc.RpcException
import ru.meltara.grpc.isExplicitSessionRejection
import ru.meltara.grpc.isIdentityBan

/**
 * Keeps the session's tokens in [sessionStorage] and hands out an access token, refreshing it
 * through [authApi] (IdentityService Refresh) once it has expired. A refresh the server rejects,
 * or a refresh token past its expiry, ends the session; [sessionLost] then tells why.
 */
class AuthSessionManagerImpl(
    override val deviceId: String,
    private val authApi: AuthApi,
    private val sessionStorage: SessionStorage,
    private val clearDependentState: suspend () -> Unit = {},
) : AuthSessionManager {
    // One refresh at a time: the server rotates the refresh token, so a second refresh with the
    // old one would be rejected and end the session.
    private val refreshMutex = Mutex()
    private val lost = MutableSharedFlow<SessionEndReason>(extraBufferCapacity = 8)

    override val sessionLost: Flow<SessionEndReason> = lost.asSharedFlow()

    override suspend fun hasSession(): Boolean = readState() != null

    override suspend fun getToken(): Result<String> {
        val state = readState() ?: return unauthenticated()
        if (!state.accessTokenIsExpired()) return Result.success(state.accessToken)
        return refreshToken()
    }

    override suspend fun currentRefreshToken(): String? = sessionStorage.getRefreshToken()

    override suspend fun refreshToken(): Result<String> {
        val startedWith = sessionStorage.getAccessToken()
        return refreshMutex.withLock {
            val state = readState() ?: return@withLock unauthenticated()
            // Another caller refreshed while this one waited, so its new token is used as is.
            if (state.accessToken != startedWith) {
                return@withLock Result.success(state.accessToken)
            }
            if (state.refreshTokenIsExpired()) {
                clearSession(SessionEndReason.Expired)
                return@withLock unauthenticated()
            }
            authApi.refresh(state.refreshToken).fold(
                onSuccess = { tokens ->
                    persist(tokens)
                    Result.success(tokens.accessToken)
                },
                onFailure = { error ->
                    if (error is CancellationException) throw error
                    // A network failure keeps the session for the next try; a rejection ends it.
                    if (error.isExplicitSessionRejection) clearSession(sessionEndReasonFrom(error))
                    Result.failure(error)
                },
            )
        }
    }

    override suspend fun establishSession(tokens: AuthTokens) {
        persist(tokens)
    }

    override suspend fun clearSession(reason: SessionEndReason) {
        sessionStorage.clear()
        clearDependentState()
        lost.emit(reason)
    }

    private suspend fun readState(): TokenState? {
        val access = sessionStorage.getAccessToken() ?: return null
        val refresh = sessionStorage.getRefreshToken() ?: return null
        return TokenState(access, refresh, sessionStorage.getRefreshExpiresAtEpochSeconds())
    }

    // The refresh lifetime is relative, so it is turned into an epoch time when stored.
    private suspend fun persist(tokens: AuthTokens) {
        val refreshExpiresAt = currentEpochSeconds() + tokens.refreshExpiresInSeconds
        repeat(PERSIST_ATTEMPTS) { attempt ->
            try {
                sessionStorage.saveTokens(tokens.accessToken, tokens.refreshToken, refreshExpiresAt)
                return
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                if (attempt == PERSIST_ATTEMPTS - 1) throw error
            }
        }
    }
}

private const val PERSIST_ATTEMPTS = 2

private fun unauthenticated(): Result<Nothing> =
    Result.failure(RpcException(RpcError.Unauthenticated("No access token")))

/**
 * Anything that is not an identity ban, including errors that are not RpcException, ends the
 * session as Expired.
 */
private fun sessionEndReasonFrom(error: Throwable): SessionEndReason {
    val err = (error as? RpcException)?.error ?: return SessionEndReason.Expired
    if (!err.isIdentityBan()) return SessionEndReason.Expired

    // Only a PermissionDenied message is inspected, by case-insensitive substring match.
    val msg = (err as? RpcError.PermissionDenied)?.message.orEmpty()
    return when {
        msg.contains("Account suspended", ignoreCase = true) -> SessionEndReason.AccountSuspended
        msg.contains("Device banned", ignoreCase = true) -> SessionEndReason.DeviceBanned
        else -> SessionEndReason.Expired
    }
}
