/*
 * Converts throwables and gRPC errors into the domain AppFailure type. Throwable.toAppFailure
 * unwraps an RpcException into its RpcError or walks the cause chain. RpcError.toAppFailure then
 * picks a case from the error's kind and status. Several statuses are refined by case-insensitive
 * substring checks on the server message, and rate limits carry a delay parsed from it.
 */
package ru.meltara.data.error

import java.util.concurrent.CancellationException

import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.model.InvalidOtpException
import ru.meltara.grpc.RpcError
import ru.meltara.grpc.RpcException
import ru.meltara.grpc.RpcStatus

/**
 * Successes pass through unchanged; a cancellation thrown while mapping escapes this call rather
 * than becoming a failed Result.
 */
fun <T> Result<T>.mapAppFailure(): Result<T> =
    fold(
        onSuccess = { Result.success(it) },
        onFailure = { throwable -> Result.failure(throwable.toAppFailure()) },
    )

fun Throwable.toAppFailure(): AppFailure =
    when (this) {
        is AppFailure -> this
        is InvalidOtpException -> AppFailure.InvalidOtp
        is CancellationException -> throw this
        is RpcException -> error.toAppFailure()
        else -> cause?.takeIf { it !== this }?.toAppFailure() ?: AppFailure.Unknown
    }

fun RpcError.toAppFailure(): AppFailure =
    when (this) {
        is RpcError.Unauthenticated -> AppFailure.SessionExpired
        is RpcError.PermissionDenied -> permissionFailure(message)
        is RpcError.Transient ->
            when (status) {
                RpcStatus.DeadlineExceeded -> AppFailure.Timeout
                RpcStatus.ResourceExhausted -> rateLimitedFailure(message)
                else -> AppFailure.Unavailable
            }
        is RpcError.Permanent ->
            when (status) {
                RpcStatus.Unavailable -> AppFailure.Unavailable
                RpcStatus.DeadlineExceeded -> AppFailure.Timeout
                RpcStatus.ResourceExhausted -> rateLimitedFailure(message)
                RpcStatus.Unauthenticated -> AppFailure.SessionExpired
                RpcStatus.PermissionDenied -> permissionFailure(message)
                RpcStatus.InvalidArgument, RpcStatus.OutOfRange -> AppFailure.InvalidInput
                RpcStatus.NotFound -> notFoundFailure(message)
                RpcStatus.AlreadyExists -> AppFailure.AlreadyExists
                RpcStatus.FailedPrecondition -> preconditionFailure(message)
                RpcStatus.Aborted -> concurrentFailure(message)
                RpcStatus.Cancelled -> AppFailure.Cancelled
                else -> AppFailure.Server
            }
    }

/**
 * Takes the digits after "retry_after_seconds=" anywhere in the message: "retry_after_seconds=30"
 * gives 30, while "=0", a number too large for Int, or no match gives null, which
 * rateLimitedFailure stores as 0.
 */
fun parseRetryAfterSeconds(message: String): Int? =
    RETRY_AFTER_SECONDS.find(message)?.groupValues?.get(1)?.toIntOrNull()?.takeIf { it > 0 }

private fun rateLimitedFailure(message: String): AppFailure.RateLimited =
    AppFailure.RateLimited(parseRetryAfterSeconds(message) ?: 0)

private fun permissionFailure(message: String): AppFailure =
    when {
        message.contains("Device banned", ignoreCase = true) -> AppFailure.DeviceBanned
        message.contains("Account suspended", ignoreCase = true) -> AppFailure.AccountSuspended
        workerOnboardingRequired(message) -> AppFailure.WorkerOnboardingRequired
        else -> AppFailure.Forbidden
    }

private fun notFoundFailure(message: String): AppFailure =
    if (workerOnboardingRequired(message)) {
        AppFailure.WorkerOnboardingRequired
    } else {
        AppFailure.NotFound
    }

private fun preconditionFailure(message: String): AppFailure =
    when {
        // Earlier checks win, and "Location" matches anywhere, so a message with FIELD_LOCKED and
        // location text yields FieldLocked.
        message.contains("ACTIVE_JOBS_EXIST", ignoreCase = true) -> AppFailure.ActiveJobsExist
        message.contains("FIELD_LOCKED", ignoreCase = true) -> AppFailure.FieldLocked
        message.contains("Location", ignoreCase = true) -> AppFailure.LocationUnavailable
        workerOnboardingRequired(message) -> AppFailure.WorkerOnboardingRequired
        else -> AppFailure.FailedPrecondition
    }

private fun concurrentFailure(message: String): AppFailure =
    if (message.contains("Concurrent", ignoreCase = true)) {
        AppFailure.ConcurrentUpdate
    } else {
        AppFailure.FailedPrecondition
    }

/**
 * Used by the permission, not-found and precondition mappers, so these hints redirect all three to
 * WorkerOnboardingRequired.
 */
private fun workerOnboardingRequired(message: String): Boolean =
    message.contains("Worker not approved", ignoreCase = true) ||
        message.contains("Worker not found", ignoreCase = true) ||
        message.contains("ONBOARDING_INCOMPLETE", ignoreCase = true)

private val RETRY_AFTER_SECONDS = Regex("retry_after_seconds=(\\d+)")

/** Whether this is a gRPC `FAILED_PRECONDITION` error whose message reports `AlreadyOnline`. */
fun Throwable.isWorkerAlreadyOnlinePrecondition(): Boolean {
    // Inspects only this throwable, not its causes, and Transient errors never match.
    val rpc = this as? RpcException ?: return false
    val err = rpc.error
    return err is RpcError.Permanent &&
        err.status == RpcStatus.FailedPrecondition &&
        err.message.contains("AlreadyOnline", ignoreCase = true)
}
