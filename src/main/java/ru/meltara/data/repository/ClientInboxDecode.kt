package ru.meltara.data.repository

import kotlinx.serialization.json.JsonElement

import ru.meltara.domain.model.ClientInboxItem

/**
 * The decoded inbox: [items] the app understood, plus [opaque] — the raw JSON of every object row
 * that could not be decoded into an item.
 */
data class ClientInboxDecode(
    val items: List<ClientInboxItem>,
    val opaque: List<JsonElement>,
)
