/*
 * Returns the compliance repository's verification result as is, with its type inferred from that
 * call.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.ComplianceRepository

class GetVerificationUseCase(private val repository: ComplianceRepository) {
    suspend operator fun invoke() = repository.getVerification()
}
