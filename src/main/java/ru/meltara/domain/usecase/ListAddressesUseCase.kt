/*
 * Gives saved addresses either as a one-shot suspending fetch returning Result or as the
 * repository's Flow of lists.
 */
package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.model.SavedAddress
import ru.meltara.domain.repository.AddressRepository

class ListAddressesUseCase(private val repository: AddressRepository) {
    suspend operator fun invoke(): Result<List<SavedAddress>> = repository.list()
    fun observe(): Flow<List<SavedAddress>> = repository.observeList()
}
