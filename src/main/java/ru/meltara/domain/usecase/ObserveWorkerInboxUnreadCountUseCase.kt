/*
 * Relays the worker inbox repository's unread count stream as is, with no mapping or filtering.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.repository.WorkerInboxRepository

class ObserveWorkerInboxUnreadCountUseCase(
    private val repository: WorkerInboxRepository,
) {
    operator fun invoke(): Flow<Int> = repository.observeUnreadCount()
}
