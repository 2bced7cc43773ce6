package ru.meltara.yol.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.meltara.domain.usecase.MarkClientInboxReadUseCase
import ru.meltara.domain.usecase.ObserveClientInboxUseCase
import ru.meltara.feature.inbox.InboxFeed
import ru.meltara.feature.inbox.InboxItemUi

/**
 * Client-side [InboxFeed]: maps the locally recorded client inbox items to
 * [InboxItemUi] and forwards mark-read requests to the use case.
 */
class ClientInboxFeed(
    private val observeInbox: ObserveClientInboxUseCase,
    private val markReadUseCase: MarkClientInboxReadUseCase,
) : InboxFeed {
    /**
     * Re-maps the whole list on every emission, so the UI list keeps the use case's order and
     * count.
     */
    override fun observe(): Flow<List<InboxItemUi>> =
        observeInbox().map { items -> items.map { it.toUi() } }

    override suspend fun markRead(ids: List<String>) = markReadUseCase(ids)
}
