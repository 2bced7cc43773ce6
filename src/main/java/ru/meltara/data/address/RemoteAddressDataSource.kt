/*
 * Forwards each address request to AddressApi and returns that call's Result after mapAppFailure,
 * so every caller gets failures in the form that function produces. The class holds no state and
 * adds no retries, caching or ordering between calls.
 */
package ru.meltara.data.address

import ru.meltara.api.address.AddressApi
import ru.meltara.api.address.AddressDto
import ru.meltara.api.address.AddressInputDto
import ru.meltara.api.address.AddressSyncOpDto
import ru.meltara.api.address.SyncAddressesResultDto
import ru.meltara.data.error.mapAppFailure

/** Обёртка над [AddressApi]; результаты проходят через mapAppFailure. */
class RemoteAddressDataSource(private val addressApi: AddressApi) {

    /**
     * The caller supplies idempotencyKey, and it reaches createAddress unchanged.
     */
    suspend fun create(
        address: AddressInputDto,
        idempotencyKey: String,
    ): Result<AddressDto> = addressApi.createAddress(address, idempotencyKey).mapAppFailure()

    suspend fun list(): Result<List<AddressDto>> = addressApi.listAddresses().mapAppFailure()

    suspend fun update(
        addressId: String,
        address: AddressInputDto,
    ): Result<AddressDto> = addressApi.updateAddress(addressId, address).mapAppFailure()

    suspend fun delete(addressId: String): Result<Unit> = addressApi.deleteAddress(addressId).mapAppFailure()

    suspend fun setDefault(addressId: String): Result<AddressDto> =
        addressApi.setDefaultAddress(addressId).mapAppFailure()

    /**
     * Sends the whole list of ops in one request and yields one result for the batch.
     */
    suspend fun sync(ops: List<AddressSyncOpDto>): Result<SyncAddressesResultDto> =
        addressApi.syncAddresses(ops).mapAppFailure()
}
