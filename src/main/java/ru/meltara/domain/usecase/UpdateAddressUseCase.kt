/*
 * Forwards the client id and address draft to the address repository's update and returns its
 * result with the saved address, adding no checks.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.AddressDraft
import ru.meltara.domain.model.SavedAddress
import ru.meltara.domain.repository.AddressRepository

class UpdateAddressUseCase(
    private val repository: AddressRepository,
) {
    suspend operator fun invoke(
        clientId: String,
        draft: AddressDraft,
    ): Result<SavedAddress> = repository.update(clientId, draft)
}
