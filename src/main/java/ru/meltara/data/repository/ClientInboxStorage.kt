package ru.meltara.data.repository

import kotlin.Result
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray

import ru.meltara.domain.model.ClientInboxItem
import ru.meltara.domain.model.ClientJobType
import ru.meltara.domain.model.parseClientInboxKindToken
import ru.meltara.domain.model.parseClientJobKindToken

/**
 * Unknown keys are ignored so rows with extra fields still decode instead of falling into opaque.
 */
val clientInboxJson = Json { ignoreUnknownKeys = true }

/**
 * Decode of the inbox snapshot into [StoredClientInboxItem] rows (unknown extras ignored). An
 * object row that fails typed decode (an unparseable kind / malformed field) is kept as
 * [ClientInboxDecode.opaque] and the rest of the snapshot still loads. Input that is not a JSON
 * array yields an empty result; the function never throws.
 */
fun decodeClientInboxJson(raw: String): ClientInboxDecode {
    // Malformed JSON and a non-array root both become null here.
    val elements = runCatching { clientInboxJson.parseToJsonElement(raw).jsonArray }.getOrNull()
    if (elements == null) return ClientInboxDecode(emptyList(), emptyList())
    val items = ArrayList<ClientInboxItem>()
    val opaque = ArrayList<JsonElement>()
    for (element in elements) {
        val typed = runCatching {
            clientInboxJson.decodeFromJsonElement(StoredClientInboxItem.serializer(), element)
                .toDomainOrNull()
        }.getOrNull()
        when {
            typed != null -> items.add(typed)
            // Only objects are kept as opaque; a non-object element that fails to decode is
            // dropped.
            element is JsonObject -> opaque.add(element)
            else -> Unit
        }
    }
    return ClientInboxDecode(items, opaque)
}

/**
 * Enums are stored by name, which the decode side parses back.
 */
internal fun ClientInboxItem.toStored(): StoredClientInboxItem = StoredClientInboxItem(
    id = id,
    kind = kind.name,
    jobId = jobId,
    pickup = pickup,
    destination = destination,
    price = price,
    orderType = orderType.name,
    createdAtEpochMs = createdAtEpochMs,
    read = read,
    jobKind = jobKind.name,
)

private fun StoredClientInboxItem.toDomainOrNull(): ClientInboxItem? {
    // An unrecognised kind rejects the whole row, so the caller keeps it as opaque. An unknown
    // orderType instead falls back to Unknown.
    val parsedKind = parseClientInboxKindToken(kind) ?: return null
    return ClientInboxItem(
        id = id,
        kind = parsedKind,
        jobId = jobId,
        pickup = pickup,
        destination = destination,
        price = price,
        orderType = runCatching { ClientJobType.valueOf(orderType) }
            .getOrDefault(ClientJobType.Unknown),
        createdAtEpochMs = createdAtEpochMs,
        read = read,
        jobKind = parseClientJobKindToken(jobKind),
    )
}
