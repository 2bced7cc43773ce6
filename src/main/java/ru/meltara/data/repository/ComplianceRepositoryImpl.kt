package ru.meltara.data.repository

import ru.meltara.api.driver.ComplianceApi
import ru.meltara.api.driver.DocumentDto
import ru.meltara.data.error.mapAppFailure
import ru.meltara.data.mapper.toDomain
import ru.meltara.domain.model.DocumentKind
import ru.meltara.domain.model.DocumentSlot
import ru.meltara.domain.model.Verification
import ru.meltara.domain.model.VerificationStatus
import ru.meltara.domain.model.WorkerSaveResult
import ru.meltara.domain.repository.ComplianceRepository
import ru.meltara.domain.repository.DriverOnboardingCache

class ComplianceRepositoryImpl(
    private val api: ComplianceApi,
    private val cache: DriverOnboardingCache,
) : ComplianceRepository {

    /**
     * A failed request is thrown as an app failure, so callers can tell a failure from having no
     * documents.
     */
    override suspend fun getDocuments(): List<DocumentSlot> =
        api.getDocuments().mapAppFailure().getOrThrow().map(DocumentDto::toDomain)

    /**
     * The cache is written only when the save succeeds.
     */
    override suspend fun saveDocument(kind: DocumentKind, uri: String): Result<WorkerSaveResult> =
        api.saveDocument(kind.name, uri)
            .mapAppFailure()
            .map { dto -> dto.toDomainAndCache(cache) }

    // Prefer the remote state, falling back to the cached one when the request fails.
    override suspend fun getVerification(): Verification =
        api.getVerification().getOrNull()?.toDomain()?.also { cache.saveVerification(it) }
            ?: cache.verification()
            ?: Verification(VerificationStatus.NotStarted)

    /**
     * Only a successful submission reaches the cache, together with the locked flag computed
     * below.
     */
    override suspend fun submitForVerification(): Result<Verification> =
        api.submitForVerification()
            .mapAppFailure()
            .map { dto ->
                val verification = dto.toDomain()
                // Any status except Approved or Rejected sets the lock to true, replacing whatever
                // the DTO mapping produced.
                verification.copy(
                    complianceLockActive = verification.status !in setOf(VerificationStatus.Approved, VerificationStatus.Rejected),
                )
            }
            .onSuccess { verification -> cache.saveVerification(verification) }
}
