/*
 * Reads the driver profile from its repository, and a null result passes straight to callers.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.DriverProfile
import ru.meltara.domain.repository.DriverProfileRepository

class GetDriverProfileUseCase(private val repository: DriverProfileRepository) {
    suspend operator fun invoke(): DriverProfile? = repository.get()
}
