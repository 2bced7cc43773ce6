/*
 * Submits compliance data for verification through ComplianceRepository and returns the
 * repository's Result as is, including any failure.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.Verification
import ru.meltara.domain.repository.ComplianceRepository

/** Сдать данные на проверку. */
class SubmitVerificationUseCase(private val repository: ComplianceRepository) {
    suspend operator fun invoke(): Result<Verification> = repository.submitForVerification()
}
