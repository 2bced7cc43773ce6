package ru.meltara.data.repository

import kotlinx.serialization.Serializable

// Client inbox notification row as kept in local storage.
@Serializable
internal data class StoredClientInboxItem(
    val id: String,
    val kind: String,
    val jobId: String? = null,
    val pickup: String = "",
    val destination: String = "",
    val price: String = "",
    val orderType: String = "",
    val createdAtEpochMs: Long = 0L,
    val read: Boolean = false,
    val jobKind: String = "",
)
