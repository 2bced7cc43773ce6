/*
 * Makes a saved address the default by delegating to AddressRepository.setDefault.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.SavedAddress
import ru.meltara.domain.repository.AddressRepository

/**
 * Делает сохранённый адрес адресом по умолчанию.
 */
class SetDefaultAddressUseCase(private val repository: AddressRepository) {
    /**
     * The repository's Result is returned unchanged.
     */
    suspend operator fun invoke(clientId: String): Result<SavedAddress> =
        repository.setDefault(clientId)
}
