/*
 * Saves a vehicle by passing it straight to VehicleRepository.save and returning that call's
 * Result of WorkerSaveResult as it is.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.Vehicle
import ru.meltara.domain.model.WorkerSaveResult
import ru.meltara.domain.repository.VehicleRepository

/**
 * Сохраняет транспортное средство воркера.
 */
class SaveVehicleUseCase(private val repository: VehicleRepository) {
    suspend operator fun invoke(vehicle: Vehicle): Result<WorkerSaveResult> = repository.save(vehicle)
}
