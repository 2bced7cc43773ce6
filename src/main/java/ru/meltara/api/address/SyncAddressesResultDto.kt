/*
 * Sync response: returned addresses and operation results, mapped from separate lists.
 */
package ru.meltara.api.address

data class SyncAddressesResultDto(
    val addresses: List<AddressDto>,
    val results: List<AddressSyncResultDto>
)
