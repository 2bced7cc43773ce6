/*
 * Asks the auth repository to send a one-time code to the given phone number and returns its
 * Result unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.PhoneNumber
import ru.meltara.domain.model.RequestOtpResult
import ru.meltara.domain.repository.AuthRepository

class RequestOtpUseCase(
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(phone: PhoneNumber): Result<RequestOtpResult> =
        authRepository.requestOtp(phone)
}
