/*
 * Verifies an OTP code through the auth repository and, only if that succeeds, pairs the
 * verification result with the resolved startup destination.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.OtpAuthResult
import ru.meltara.domain.model.StartupDestination
import ru.meltara.domain.repository.AuthRepository

class VerifyOtpUseCase(
    private val authRepository: AuthRepository,
    private val resolveStartup: ResolveStartupDestinationUseCase,
) {
    suspend operator fun invoke(code: String): Result<Pair<OtpAuthResult, StartupDestination>> {
        val result = authRepository.verifyOtp(code).getOrElse { return Result.failure(it) }
        // Runs only after verifyOtp succeeds, because a failure has already returned at the line
        // above.
        val destination = resolveStartup()
        return Result.success(result to destination)
    }
}
