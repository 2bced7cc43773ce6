/*
 * Relays the auth repository's session-lost stream, so each emitted cause reaches collectors
 * without any transformation here.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.SessionLostCause
import ru.meltara.domain.repository.AuthRepository

class ObserveSessionLostUseCase(
    private val authRepository: AuthRepository,
) {
    operator fun invoke(): Flow<SessionLostCause> = authRepository.observeSessionLost()
}
