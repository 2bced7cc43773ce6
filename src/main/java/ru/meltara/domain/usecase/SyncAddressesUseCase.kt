package ru.meltara.domain.usecase

import kotlinx.coroutines.flow.Flow
import ru.meltara.domain.repository.AddressRepository

/**
 * Синхронизация справочника адресов через [AddressRepository].
 */
class SyncAddressesUseCase(private val repository: AddressRepository) {
    /** Разовый запуск синхронизации. */
    suspend operator fun invoke(): Result<Unit> = repository.sync()

    /**
     * Результаты автоматической синхронизации из репозитория.
     */
    fun observe(): Flow<Result<Unit>> = repository.observeAutoSync()
}
