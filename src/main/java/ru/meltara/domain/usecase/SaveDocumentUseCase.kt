/*
 * Stores a document URI under its kind by passing both straight to the compliance repository and
 * returning its result.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.DocumentKind
import ru.meltara.domain.model.WorkerSaveResult
import ru.meltara.domain.repository.ComplianceRepository

class SaveDocumentUseCase(
    private val repository: ComplianceRepository,
) {
    suspend operator fun invoke(kind: DocumentKind, uri: String): Result<WorkerSaveResult> =
        repository.saveDocument(kind, uri)
}
