package ru.meltara.domain.model

import java.util.concurrent.CancellationException

/**
 * Domain-level failure contract: domain and feature code map errors to these types.
 */
sealed class AppFailure(
    /** The number the design system's ErrorMessageParser turns into a message. */
    val code: Int,
    override val message: String? = null,
) : Exception(message) {
    /**
     * A single shared instance: asAppFailure maps InvalidOtpException here, and its stack trace is
     * captured once, when the object is first created.
     */
    data object InvalidOtp : AppFailure(8, "invalid_otp")

    data object NetworkUnavailable : AppFailure(1, "network_unavailable")

    data object Server : AppFailure(12, "server_error")

    /**
     * Ошибка без сведений для пользователя.
     */
    data object Unknown : AppFailure(0, "unknown")

    data object Timeout : AppFailure(2, "timeout")

    data object Unavailable : AppFailure(3, "unavailable")

    data object SessionExpired : AppFailure(4, "session_expired")

    data object Forbidden : AppFailure(5, "forbidden")

    data object NotFound : AppFailure(6, "not_found")

    data object InvalidInput : AppFailure(7, "invalid_input")

    data object AlreadyExists : AppFailure(9, "already_exists")

    /** retryAfterSeconds is 0 when the server named no delay. */
    data class RateLimited(val retryAfterSeconds: Int) : AppFailure(10, "rate_limited")

    data object FailedPrecondition : AppFailure(11, "failed_precondition")

    data object Cancelled : AppFailure(13, "cancelled")

    data object AccountSuspended : AppFailure(14, "account_suspended")

    data object DeviceBanned : AppFailure(15, "device_banned")

    data object LocationPermissionDenied : AppFailure(16, "location_permission_denied")

    data object LocationUnavailable : AppFailure(17, "location_unavailable")

    data object WorkerOnboardingRequired : AppFailure(18, "worker_onboarding_required")

    data object ActiveJobsExist : AppFailure(19, "active_jobs_exist")

    data object FieldLocked : AppFailure(20, "field_locked")

    data object ConcurrentUpdate : AppFailure(21, "concurrent_update")
}

/**
 * Нормализует [Throwable] к [AppFailure]; неизвестные ошибки — [AppFailure.Unknown].
 */
fun Throwable.asAppFailure(): AppFailure =
    when (this) {
        is AppFailure -> this
        is InvalidOtpException -> AppFailure.InvalidOtp
        is CancellationException -> throw this
        else -> AppFailure.Unknown
    }
