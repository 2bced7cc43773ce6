/*
 * Runs a suspend RPC block with resolved auth and device metadata, and returns the outcome as a
 * Result instead of throwing. Each loop iteration builds metadata, runs the block and maps any
 * error to RpcError, then decides what to do next. An identity ban clears the session.
 * Unauthenticated triggers at most one token recovery and retry. Other errors are retried with a
 * growing delay only while RetryPolicy allows it and attempts remain. Cancellation is rethrown
 * rather than wrapped.
 */
package ru.meltara.grpc

import io.github.obleria.kmpgrpc.core.metadata.Metadata
import java.util.concurrent.CancellationException
import kotlin.time.Duration
import kotlinx.coroutines.delay
import ru.meltara.auth.AuthNotConfigured
import ru.meltara.auth.AuthSessionManager
import ru.meltara.auth.SessionEndReason

internal class RpcCaller(
    private val config: GrpcClientConfig,
    private val auth: AuthSessionManager,
) {
    suspend fun <T> call(
        kind: RpcKind,
        authenticated: Boolean = true,
        block: suspend (Metadata) -> T,
    ): Result<T> {
        // Backoff and the counters live across iterations, and didRefresh limits token recovery to
        // once per call.
        var backoff = config.retry.initialBackoff
        var attempt = 0
        var didRefresh = false
        while (true) {
            attempt++
            var usedAccess: String? = null
            val outcome = try {
                // A metadata failure returns at once, unmapped and not retried.
                val metadata = resolveMetadata(authenticated).getOrElse { return Result.failure(it) }
                // Remembered so that recovery can tell whether the stored token changed after this
                // attempt used it.
                usedAccess = metadata.bearerAccessToken()
                Result.success(block(metadata))
            } catch (error: CancellationException) {
                // Rethrown so that coroutine cancellation is never reported as a call failure or
                // retried.
                throw error
            } catch (error: Throwable) {
                Result.failure(error)
            }
            val failure = outcome.exceptionOrNull() ?: return outcome
            val rpcError = failure.toRpcError()
            if (rpcError.isIdentityBan()) {
                // The reason comes from the message text, matched case-insensitively: for example,
                // "device banned by admin" gives DeviceBanned, and no match gives Expired.
                val reason = when {
                    rpcError.message.contains("Account suspended", ignoreCase = true) -> SessionEndReason.AccountSuspended
                    rpcError.message.contains("Device banned", ignoreCase = true) -> SessionEndReason.DeviceBanned
                    else -> SessionEndReason.Expired
                }
                auth.clearSession(reason)
                return Result.failure(RpcException(rpcError))
            }
            if (rpcError is RpcError.Unauthenticated) {
                if (authenticated && !didRefresh) {
                    when (val recovery = recoverFromUnauthenticated(usedAccess)) {
                        AuthRecovery.RetryWithNewAccess -> {
                            didRefresh = true
                            // The retry after a refresh still counts as an attempt but skips the
                            // backoff delay.
                            continue
                        }
                        is AuthRecovery.Failed -> return Result.failure(RpcException(recovery.error))
                    }
                }
                // Without auth, or after one refresh has already happened, Unauthenticated is
                // final.
                return Result.failure(RpcException(rpcError))
            }
            // With RetryConfig defaults: attempt 1 fails, wait 200ms; attempt 2 fails, wait 400ms;
            // attempt 3 fails, and 3 < 3 is false, so the call stops.
            val shouldRetry = RetryPolicy.isRetryable(kind, rpcError) &&
                attempt < config.retry.maxAttempts
            if (!shouldRetry) return Result.failure(RpcException(rpcError))
            delay(backoff)
            // Uses this file's nextBackoff, which caps growth: for example, 1.6s × 2 = 3.2s
            // becomes the 2s maxBackoff.
            backoff = nextBackoff(backoff, config.retry)
        }
    }

    /** Resolves call metadata once, without the retry wrapper. */
    suspend fun callMetadata(authenticated: Boolean = true): Result<Metadata> =
        resolveMetadata(authenticated)

    private suspend fun recoverFromUnauthenticated(usedAccess: String?): AuthRecovery {
        val latestResult = auth.getToken()
        val latest = latestResult.getOrNull()
        // If the stored token already differs from the one this attempt sent, retry with it
        // without refreshing.
        if (latest != null && latest != usedAccess) return AuthRecovery.RetryWithNewAccess
        // No token at all: fail with the mapped getToken error, or with Unauthenticated when there
        // is none.
        if (latest == null) {
            val mapped = latestResult.exceptionOrNull()?.toRpcError() ?: RpcError.Unauthenticated("No access token")
            return AuthRecovery.Failed(mapped)
        }
        val refreshed = auth.refreshToken()
        if (refreshed.isSuccess) return AuthRecovery.RetryWithNewAccess
        val mapped = refreshed.exceptionOrNull()?.toRpcError() ?: RpcError.Unauthenticated("Token refresh failed")
        return AuthRecovery.Failed(mapped)
    }

    private suspend fun resolveMetadata(authenticated: Boolean): Result<Metadata> {
        val deviceMetadata = deviceMetadata()
        if (!authenticated) return Result.success(deviceMetadata)

        val token = auth.getToken()
        token.getOrNull()?.let { access ->
            return Result.success(access.bearerMetadata().withDeviceId())
        }
        val previousError = token.exceptionOrNull()
        // Anonymous fallback: when auth is optional and the token is simply absent or
        // AuthNotConfigured, proceed with device headers only.
        if (!config.authRequired && (previousError == null || previousError is AuthNotConfigured)) {
            return Result.success(deviceMetadata)
        }
        return Result.failure(previousError ?: RpcException(RpcError.Unauthenticated("No access token")))
    }

    private fun deviceMetadata(): Metadata = Metadata.empty().withDeviceId()

    private fun Metadata.withDeviceId(): Metadata {
        var result = this
        val deviceId = auth.deviceId
        // Blank device or app ids are left out rather than sent as empty headers.
        if (deviceId.isNotBlank()) {
            result = result.withEntry(GrpcHeaders.DEVICE_ID, deviceId)
        }
        if (config.appId.isNotBlank()) {
            result = result.withEntry(GrpcHeaders.APP_ID, config.appId)
        }
        return result
    }
}

/** Backoff to wait before the next retry attempt. */
private fun nextBackoff(current: Duration, retry: RetryConfig): Duration =
    (current * retry.multiplier).coerceAtMost(retry.maxBackoff)
