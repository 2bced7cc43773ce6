/*
 * Holds a single client booking draft to read, overwrite or clear.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.ClientBookDraft

interface ClientBookDraftRepository {
    suspend fun get(): ClientBookDraft?
    suspend fun save(draft: ClientBookDraft)
    suspend fun clear()
}
