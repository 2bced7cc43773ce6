/*
 * Rejects the driver on a client job by passing the job id, cancel reason code and optional note
 * to the repository, returning its Result with the job.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.repository.ClientJobRepository

class RejectClientDriverUseCase(
    private val repository: ClientJobRepository,
) {
    suspend operator fun invoke(
        jobId: String,
        reasonCode: CancelReasonCode,
        reasonNote: String = "",
    ): Result<ClientJob> = repository.rejectDriver(jobId, reasonCode, reasonNote)
}
