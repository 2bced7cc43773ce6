/*
 * Declares suspending address-book calls that take AddressInputDto values and ids and return
 * AddressDto results, each wrapped in Result so callers handle failure through the value instead
 * of catching exceptions.
 */
package ru.meltara.api.address

interface AddressApi {
    suspend fun listAddresses(): Result<List<AddressDto>>
    /**
     * Only creation takes an idempotency key; the other writes are addressed by addressId alone.
     */
    suspend fun createAddress(address: AddressInputDto, idempotencyKey: String): Result<AddressDto>
    suspend fun getAddress(addressId: String): Result<AddressDto>
    suspend fun updateAddress(addressId: String, address: AddressInputDto): Result<AddressDto>
    suspend fun deleteAddress(addressId: String): Result<Unit>
    suspend fun setDefaultAddress(addressId: String): Result<AddressDto>
    suspend fun listSettlements(): Result<List<SettlementDto>>
    suspend fun syncAddresses(ops: List<AddressSyncOpDto>): Result<SyncAddressesResultDto>
}
