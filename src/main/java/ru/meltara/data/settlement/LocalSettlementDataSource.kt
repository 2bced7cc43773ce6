/*
 * Keeps settlements as one JSON string under a single store key: replaceAll overwrites the whole
 * list, and list decodes it back, yielding an empty list when the key is missing or the text
 * cannot be decoded.
 */
package ru.meltara.data.settlement

import kotlinx.serialization.builtins.ListSerializer
import ru.meltara.data.storage.LocalStore
import ru.meltara.domain.model.Settlement

class LocalSettlementDataSource(
    private val store: LocalStore,
) {
    suspend fun list(): List<Settlement> {
        // Sorts by sortOrder and breaks ties by name, so entries B and A that both have sortOrder
        // 1 come back as A, B.
        return load().map(StoredSettlement::toDomain).sortedWith(
            compareBy<Settlement> { it.sortOrder }.thenBy { it.name }
        )
    }

    suspend fun replaceAll(settlements: List<Settlement>) {
        store.putString(
            key = SETTLEMENTS_KEY,
            value = json.encodeToString(ListSerializer(StoredSettlement.serializer()), settlements.map(Settlement::toStored)),
        )
    }

    private suspend fun load(): List<StoredSettlement> {
        val raw = store.getString(SETTLEMENTS_KEY) ?: return emptyList()
        return runCatching {
            json.decodeFromString(ListSerializer(StoredSettlement.serializer()), raw)
        }.getOrDefault(emptyList())
    }
}
