/*
 * Holds one inbox entry in a kotlinx.serialization form for storage.
 */
package ru.meltara.data.repository

import kotlinx.serialization.Serializable

/**
 * Only id and kind must be present when decoding; any absent field takes its default, such as an
 * empty price or a zero timestamp.
 */
@Serializable
internal data class StoredInboxItem(
    val id: String,
    val kind: String,
    val jobId: String? = null,
    val pickup: String = "",
    val destination: String = "",
    val price: String = "",
    val orderType: String = "",
    val subtitle: String = "",
    val createdAtEpochMs: Long = 0,
    val read: Boolean = false,
)
