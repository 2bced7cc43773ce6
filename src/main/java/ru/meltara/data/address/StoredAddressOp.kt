/*
 * Serializable record of one address operation: client id, optional server id, action, optional
 * address and update time in epoch milliseconds.
 */
package ru.meltara.data.address

import kotlinx.serialization.Serializable

@Serializable
data class StoredAddressOp(
    val clientId: String,
    val serverId: String? = null,
    val action: String,
    val address: StoredAddress? = null,
    val updatedAtEpochMs: Long
)
