/*
 * Marks the given client inbox entries read by id, delegating straight to the repository.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.ClientInboxRepository

class MarkClientInboxReadUseCase(private val repository: ClientInboxRepository) {
    suspend operator fun invoke(ids: Collection<String>) = repository.markRead(ids)
}
