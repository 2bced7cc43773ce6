/*
 * Returns the pending phone number held by the auth repository, or null when it reports none.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.PhoneNumber
import ru.meltara.domain.repository.AuthRepository

class GetPendingPhoneUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke(): PhoneNumber? = authRepository.pendingPhone()
}
