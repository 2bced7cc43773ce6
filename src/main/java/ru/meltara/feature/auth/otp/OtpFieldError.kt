/*
 * Kinds of validation error the OTP code field can show.
 */
package ru.meltara.feature.auth.otp

internal enum class OtpFieldError {
    Invalid,

    Incomplete
}
