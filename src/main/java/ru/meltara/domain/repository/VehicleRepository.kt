/*
 * Reads the nullable vehicle and saves one, with save reporting failure through Result.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.Vehicle
import ru.meltara.domain.model.WorkerSaveResult

interface VehicleRepository {
    suspend fun get(): Vehicle?
    suspend fun save(vehicle: Vehicle): Result<WorkerSaveResult>
}
