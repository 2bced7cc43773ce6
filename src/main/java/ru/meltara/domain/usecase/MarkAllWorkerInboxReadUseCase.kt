/*
 * Marks every worker inbox entry read in one repository call, with no ids.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.WorkerInboxRepository

class MarkAllWorkerInboxReadUseCase(private val repository: WorkerInboxRepository) {
    suspend operator fun invoke() = repository.markAllRead()
}
