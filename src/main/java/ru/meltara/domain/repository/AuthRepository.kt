/*
 * Declares phone login by one-time code: requestOtp goes to a phone, then verifyOtp takes only the
 * code, so it is meant to follow a requestOtp call. It also covers session checks, logout, local
 * clearing and a flow of session-loss causes.
 */
package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.OtpAuthResult
import ru.meltara.domain.model.PhoneNumber
import ru.meltara.domain.model.RequestOtpResult
import ru.meltara.domain.model.SessionLostCause

interface AuthRepository {
    suspend fun hasUserSession(): Boolean
    suspend fun validateSession(): Boolean
    suspend fun clearLocalSession()

    fun observeSessionLost(): Flow<SessionLostCause>
    suspend fun currentPhone(): PhoneNumber?
    suspend fun pendingPhone(): PhoneNumber?

    suspend fun requestOtp(phone: PhoneNumber): Result<RequestOtpResult>
    suspend fun verifyOtp(code: String): Result<OtpAuthResult>
    suspend fun logout(): Result<Unit>
}
