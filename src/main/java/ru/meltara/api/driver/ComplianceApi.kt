/*
 * Suspending compliance calls, each returning a Result: requirements per vehicle type,
 * verification, documents, saving one, and submission.
 */
package ru.meltara.api.driver

interface ComplianceApi {
    suspend fun getRequirements(vehicleType: String): Result<DriverRequirementsDto>
    suspend fun getVerification(): Result<VerificationDto>
    suspend fun getDocuments(): Result<List<DocumentDto>>
    suspend fun saveDocument(kind: String, uri: String): Result<WorkerSaveResultDto>
    suspend fun submitForVerification(): Result<VerificationDto>
}
