/*
 * Per-operation sync outcome: client id, server id, applied flag, error.
 */
package ru.meltara.api.address

data class AddressSyncResultDto(
    val clientId: String,
    val serverId: String,
    val applied: Boolean,
    val error: String
)
