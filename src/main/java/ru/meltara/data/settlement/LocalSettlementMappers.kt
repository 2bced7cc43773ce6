/*
 * Provides the shared store key, the JSON setup and conversions from the network DTO and between
 * the domain Settlement and its stored form, each copying the same four fields.
 */
@file:JvmName("LocalSettlementDataSourceKt")

package ru.meltara.data.settlement

import kotlinx.serialization.json.Json
import ru.meltara.api.address.SettlementDto
import ru.meltara.domain.model.Settlement

internal const val SETTLEMENTS_KEY = "settlements"

internal val json = Json {
    // Fields in the decoded text that have no matching property are skipped instead of making
    // decoding fail.
    ignoreUnknownKeys = true
}

internal fun Settlement.toStored(): StoredSettlement {
    return StoredSettlement(
        id = id,
        name = name,
        basePriceMinor = basePriceMinor,
        sortOrder = sortOrder,
    )
}

internal fun StoredSettlement.toDomain(): Settlement {
    return Settlement(
        id = id,
        name = name,
        basePriceMinor = basePriceMinor,
        sortOrder = sortOrder,
    )
}

/**
 * The DTO's settlementId becomes the domain id.
 */
fun SettlementDto.toDomain(): Settlement {
    return Settlement(
        id = settlementId,
        name = name,
        basePriceMinor = basePriceMinor,
        sortOrder = sortOrder,
    )
}
