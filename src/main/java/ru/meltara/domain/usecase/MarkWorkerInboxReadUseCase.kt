/*
 * Marks the given worker inbox entries read by id; MarkAllWorkerInboxReadUseCase covers marking
 * everything.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.WorkerInboxRepository

class MarkWorkerInboxReadUseCase(private val repository: WorkerInboxRepository) {
    suspend operator fun invoke(ids: Collection<String>) = repository.markRead(ids)
}
