/*
 * Declares storage for saved addresses, with flows for the list and for auto-sync results plus
 * one-shot list, create, update, set-default, delete and sync calls that return Result.
 */
package ru.meltara.domain.repository

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.AddressDraft
import ru.meltara.domain.model.SavedAddress

interface AddressRepository {
    fun observeList(): Flow<List<SavedAddress>>
    fun observeAutoSync(): Flow<Result<Unit>>
    suspend fun list(): Result<List<SavedAddress>>
    suspend fun create(draft: AddressDraft): Result<SavedAddress>
    /**
     * Existing addresses are picked by clientId.
     */
    suspend fun update(clientId: String, draft: AddressDraft): Result<SavedAddress>
    suspend fun setDefault(clientId: String): Result<SavedAddress>
    suspend fun delete(clientId: String): Result<Unit>
    suspend fun sync(): Result<Unit>
}
