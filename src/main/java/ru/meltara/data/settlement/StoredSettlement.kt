/*
 * Serializable shape of a settlement as written to local storage.
 */
package ru.meltara.data.settlement

import kotlinx.serialization.Serializable

@Serializable
data class StoredSettlement(
    val id: String,
    val name: String,
    val basePriceMinor: Long,
    val sortOrder: Int,
)
