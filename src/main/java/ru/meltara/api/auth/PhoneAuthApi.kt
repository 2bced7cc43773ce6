/*
 * Contract for requesting and verifying phone one-time codes, with failures returned inside
 * Result.
 */
package ru.meltara.api.auth

interface PhoneAuthApi {
    suspend fun requestOtp(phone: String): Result<RequestOtpDto>

    suspend fun verifyOtp(
        phone: String,
        code: String,
    ): Result<OtpVerifyDto>
}
