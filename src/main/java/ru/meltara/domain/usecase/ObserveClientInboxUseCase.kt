/*
 * Relays the client inbox repository's stream of item lists unchanged, and this class adds no
 * ordering or filtering of its own.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.ClientInboxItem
import ru.meltara.domain.repository.ClientInboxRepository

class ObserveClientInboxUseCase(
    private val repository: ClientInboxRepository,
) {
    operator fun invoke(): Flow<List<ClientInboxItem>> = repository.observeItems()
}
