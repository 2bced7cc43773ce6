/*
 * Saves a new address draft through the repository and returns the stored address it yields.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.AddressDraft
import ru.meltara.domain.model.SavedAddress
import ru.meltara.domain.repository.AddressRepository

class CreateAddressUseCase(
    private val repository: AddressRepository,
) {
    suspend operator fun invoke(draft: AddressDraft): Result<SavedAddress> = repository.create(draft)
}
