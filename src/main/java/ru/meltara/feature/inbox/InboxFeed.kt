package ru.meltara.feature.inbox

import kotlinx.coroutines.flow.Flow

/** Source of inbox items and their read state. */
interface InboxFeed {
    /**
     * Each emission is the complete item list, not a single change.
     */
    fun observe(): Flow<List<InboxItemUi>>
    suspend fun markRead(ids: List<String>)
}
