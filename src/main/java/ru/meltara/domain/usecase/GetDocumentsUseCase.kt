/*
 * Returns the compliance document slots directly; with no Result wrapper here, any exception from
 * the repository reaches the caller.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.DocumentSlot
import ru.meltara.domain.repository.ComplianceRepository

class GetDocumentsUseCase(private val repository: ComplianceRepository) {
    suspend operator fun invoke(): List<DocumentSlot> = repository.getDocuments()
}
