/*
 * Cancels a client job with a reason code and note by delegating to the repository, which returns
 * the updated job.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.CancelReasonCode
import ru.meltara.domain.model.ClientJob
import ru.meltara.domain.repository.ClientJobRepository

class CancelClientJobUseCase(
    private val repository: ClientJobRepository,
) {
    /**
     * The note defaults to an empty string.
     */
    suspend operator fun invoke(
        jobId: String,
        reasonCode: CancelReasonCode,
        reasonNote: String = "",
    ): Result<ClientJob> = repository.cancel(jobId, reasonCode, reasonNote)
}
