/*
 * Serves settlements cache-first: a non-empty local store answers directly, otherwise sync()
 * fetches from the API, overwrites the local store and returns the fresh list.
 */
package ru.meltara.data.repository

import ru.meltara.api.address.AddressApi
import ru.meltara.data.settlement.LocalSettlementDataSource
import ru.meltara.data.settlement.toDomain
import ru.meltara.domain.model.Settlement
import ru.meltara.domain.repository.SettlementRepository

public class SettlementRepositoryImpl(
    private val api: AddressApi,
    private val local: LocalSettlementDataSource,
) : SettlementRepository {

    override suspend fun list(): Result<List<Settlement>> {
        val cached = local.list()
        // Empty means not cached, so if the store is still empty after a sync, every call goes to
        // the network again.
        return if (cached.isNotEmpty()) Result.success(cached) else sync()
    }

    override suspend fun sync(): Result<List<Settlement>> {
        // On API failure the error is returned at once and the local store stays unchanged.
        val remote = api.listSettlements().getOrElse { return Result.failure(it) }
        val settlements = remote.map { it.toDomain() }
        // The write comes before the result, so later list() calls are served from the store.
        local.replaceAll(settlements)
        return Result.success(settlements)
    }
}
