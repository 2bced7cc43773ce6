package ru.meltara.domain.model

/**
 * Запись в ленте inbox клиента.
 */
data class ClientInboxItem(
    val id: String,
    val kind: ClientInboxKind,
    val jobId: String?,
    val pickup: String,
    val destination: String,
    val price: String,
    val orderType: ClientJobType,
    val createdAtEpochMs: Long,
    val read: Boolean,
    val jobKind: ClientJobKind = ClientJobKind.Unknown,
)
