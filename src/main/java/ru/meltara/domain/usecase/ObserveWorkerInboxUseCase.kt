/*
 * Relays the worker inbox repository's stream of item lists unchanged, and this class adds no
 * ordering or filtering.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.WorkerInboxItem
import ru.meltara.domain.repository.WorkerInboxRepository

class ObserveWorkerInboxUseCase(
    private val repository: WorkerInboxRepository,
) {
    operator fun invoke(): Flow<List<WorkerInboxItem>> = repository.observeItems()
}
