/*
 * Lists or syncs settlements, and both calls return the settlement list.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.Settlement

interface SettlementRepository {
    suspend fun list(): Result<List<Settlement>>
    suspend fun sync(): Result<List<Settlement>>
}
