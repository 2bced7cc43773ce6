/*
 * Maps numeric feedback codes to localized string resources, so callers can carry a plain Int and
 * resolve the text only when showing it. The constants name each code, and parse switches on them
 * to pick the matching resource. Both toErrorState in ErrorState and the code overload of
 * FeedbackController.present go through it.
 */
package com.meltara.ui.components.feedback

import com.meltara.ui.UiRes
import com.meltara.ui.feedback_account_suspended
import com.meltara.ui.feedback_active_jobs_exist
import com.meltara.ui.feedback_already_exists
import com.meltara.ui.feedback_cancelled
import com.meltara.ui.feedback_concurrent_update
import com.meltara.ui.feedback_device_banned
import com.meltara.ui.feedback_failed_precondition
import com.meltara.ui.feedback_field_locked
import com.meltara.ui.feedback_forbidden
import com.meltara.ui.feedback_invalid_input
import com.meltara.ui.feedback_location_permission
import com.meltara.ui.feedback_location_unavailable
import com.meltara.ui.feedback_not_found
import com.meltara.ui.feedback_offline
import com.meltara.ui.feedback_otp_invalid
import com.meltara.ui.feedback_rate_limited
import com.meltara.ui.feedback_server
import com.meltara.ui.feedback_session_expired
import com.meltara.ui.feedback_timeout
import com.meltara.ui.feedback_unavailable
import com.meltara.ui.feedback_unknown
import com.meltara.ui.feedback_worker_onboarding
import org.jetbrains.compose.resources.StringResource

/**
 * Codes are plain Int constants rather than an enum, so any integer can reach parse, including one
 * outside this set.
 */
object ErrorMessageParser {
    /**
     * Unknown has no branch of its own in parse: code 0 falls to else and gets the unknown
     * message, like any unlisted value.
     */
    const val Unknown = 0
    const val Offline = 1
    const val Timeout = 2
    const val Unavailable = 3
    const val SessionExpired = 4
    const val Forbidden = 5
    const val NotFound = 6
    const val InvalidInput = 7
    const val InvalidOtp = 8
    const val AlreadyExists = 9
    const val RateLimited = 10
    const val FailedPrecondition = 11
    const val Server = 12
    const val Cancelled = 13
    const val AccountSuspended = 14
    const val DeviceBanned = 15
    const val LocationPermissionDenied = 16
    const val LocationUnavailable = 17
    const val WorkerOnboardingRequired = 18
    const val ActiveJobsExist = 19
    const val FieldLocked = 20
    /**
     * This is the highest code defined. A new code needs both a constant here and a branch in
     * parse, or it falls back to the unknown message.
     */
    const val ConcurrentUpdate = 21

    /**
     * For example, parse(8) matches InvalidOtp and returns the OTP message, while parse(22) or
     * parse(-1) match nothing and return feedback_unknown. No input makes it throw.
     */
    fun parse(code: Int): StringResource = when (code) {
        Offline -> UiRes.string.feedback_offline
        Timeout -> UiRes.string.feedback_timeout
        Unavailable -> UiRes.string.feedback_unavailable
        SessionExpired -> UiRes.string.feedback_session_expired
        Forbidden -> UiRes.string.feedback_forbidden
        NotFound -> UiRes.string.feedback_not_found
        InvalidInput -> UiRes.string.feedback_invalid_input
        InvalidOtp -> UiRes.string.feedback_otp_invalid
        AlreadyExists -> UiRes.string.feedback_already_exists
        RateLimited -> UiRes.string.feedback_rate_limited
        FailedPrecondition -> UiRes.string.feedback_failed_precondition
        Server -> UiRes.string.feedback_server
        Cancelled -> UiRes.string.feedback_cancelled
        AccountSuspended -> UiRes.string.feedback_account_suspended
        DeviceBanned -> UiRes.string.feedback_device_banned
        LocationPermissionDenied -> UiRes.string.feedback_location_permission
        LocationUnavailable -> UiRes.string.feedback_location_unavailable
        WorkerOnboardingRequired -> UiRes.string.feedback_worker_onboarding
        ActiveJobsExist -> UiRes.string.feedback_active_jobs_exist
        FieldLocked -> UiRes.string.feedback_field_locked
        ConcurrentUpdate -> UiRes.string.feedback_concurrent_update
        else -> UiRes.string.feedback_unknown
    }
}
