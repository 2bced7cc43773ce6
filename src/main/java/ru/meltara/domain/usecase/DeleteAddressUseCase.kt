/*
 * Deletes a saved address by passing clientId to the repository and returning its result.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.AddressRepository

class DeleteAddressUseCase(private val repository: AddressRepository) {
    suspend operator fun invoke(clientId: String) = repository.delete(clientId)
}
