/*
 * Declares driver document checks: read the verification status and the document slots, save a
 * document of a given kind from a URI, then submit for verification.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.DocumentKind
import ru.meltara.domain.model.DocumentSlot
import ru.meltara.domain.model.Verification
import ru.meltara.domain.model.WorkerSaveResult

interface ComplianceRepository {
    /**
     * Both reads return values directly, with no Result wrapper.
     */
    suspend fun getVerification(): Verification
    suspend fun getDocuments(): List<DocumentSlot>
    suspend fun saveDocument(kind: DocumentKind, uri: String): Result<WorkerSaveResult>
    suspend fun submitForVerification(): Result<Verification>
}
