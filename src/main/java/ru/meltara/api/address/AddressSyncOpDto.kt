/*
 * One address change sent in a sync batch; address may be null.
 */
package ru.meltara.api.address

data class AddressSyncOpDto(
    val clientId: String,
    val serverId: String,
    val action: AddressSyncActionDto,
    val address: AddressInputDto?,
    val updatedAtEpochMs: Long
)
