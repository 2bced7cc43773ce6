/*
 * Relays the client inbox repository's unread count stream as is, with no filtering or mapping.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.repository.ClientInboxRepository

class ObserveClientInboxUnreadCountUseCase(
    private val repository: ClientInboxRepository,
) {
    operator fun invoke(): Flow<Int> = repository.observeUnreadCount()
}
