/*
 * Saves a driver profile by handing it straight to the profile repository and returning its save
 * result unchanged.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.DriverProfile
import ru.meltara.domain.model.WorkerSaveResult
import ru.meltara.domain.repository.DriverProfileRepository

class SaveDriverProfileUseCase(
    private val repository: DriverProfileRepository,
) {
    suspend operator fun invoke(profile: DriverProfile): Result<WorkerSaveResult> =
        repository.save(profile)
}
