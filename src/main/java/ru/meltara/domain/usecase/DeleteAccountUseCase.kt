/*
 * Deletes the account only after the user types a confirmation word, then clears the local
 * session.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.AppFailure
import ru.meltara.domain.repository.AccountProfileRepository
import ru.meltara.domain.repository.AuthRepository

class DeleteAccountUseCase(
    private val repository: AccountProfileRepository,
    private val authRepository: AuthRepository,
) {
    suspend operator fun invoke(confirmation: String): Result<Unit> {
        // Input is trimmed and upper-cased first, so " delete " passes, while any other text fails
        // with InvalidInput before the repository is called.
        if (confirmation.trim().uppercase() != REQUIRED_CONFIRMATION) {
            return Result.failure(AppFailure.InvalidInput)
        }
        // The session is cleared only after the remote delete succeeds, and a failure is returned
        // unchanged with the session left in place.
        repository.delete(REQUIRED_CONFIRMATION).onFailure { return Result.failure(it) }
        authRepository.clearLocalSession()
        return Result.success(Unit)
    }

    private companion object {
        const val REQUIRED_CONFIRMATION = "DELETE"
    }
}
