/*
 * Loads the timeline events of one client job by id and returns the repository's Result unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.JobTimelineEvent
import ru.meltara.domain.repository.ClientJobRepository

class GetJobTimelineUseCase(private val repository: ClientJobRepository) {
    suspend operator fun invoke(jobId: String): Result<List<JobTimelineEvent>> = repository.timeline(jobId)
}
