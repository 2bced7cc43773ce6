/*
 * Reads and saves the driver's vehicle through the remote API and mirrors successful results into
 * the onboarding cache.
 */
package ru.meltara.data.repository

import ru.meltara.api.driver.VehicleApi
import ru.meltara.data.error.mapAppFailure
import ru.meltara.data.mapper.toDomain
import ru.meltara.data.mapper.toDto
import ru.meltara.domain.model.Vehicle
import ru.meltara.domain.model.WorkerSaveResult
import ru.meltara.domain.repository.DriverOnboardingCache
import ru.meltara.domain.repository.VehicleRepository

class VehicleRepositoryImpl(
    private val api: VehicleApi,
    private val cache: DriverOnboardingCache,
) : VehicleRepository {

    /**
     * On success the remote vehicle is cached and returned; on a failure or a null mapping the
     * cached vehicle is returned instead, and that may be null.
     */
    override suspend fun get(): Vehicle? =
        api.getVehicle().getOrNull()?.toDomain()?.also { cache.saveVehicle(it) } ?: cache.vehicle()

    override suspend fun save(vehicle: Vehicle): Result<WorkerSaveResult> {
        // A failed save returns its mapped failure early and leaves the cache unchanged.
        val dto = api.saveVehicle(vehicle.toDto()).mapAppFailure().getOrElse { return Result.failure(it) }
        // The cache gets the vehicle that was submitted, not one rebuilt from the server's
        // response.
        cache.saveVehicle(vehicle)
        return Result.success(dto.toDomainAndCache(cache))
    }
}
