/*
 * Fetches driver requirements for a vehicle type from the compliance API, keyed by the enum
 * constant's name, and maps the returned DTO into the domain model.
 */
package ru.meltara.data.repository

import ru.meltara.api.driver.ComplianceApi
import ru.meltara.data.mapper.toDomain
import ru.meltara.domain.model.DriverRequirements
import ru.meltara.domain.model.VehicleType
import ru.meltara.domain.repository.DriverRequirementsRepository

class DriverRequirementsRepositoryImpl(
    private val api: ComplianceApi,
) : DriverRequirementsRepository {
    override suspend fun get(vehicleType: VehicleType): DriverRequirements {
        // getOrThrow rethrows the exception of a failed Result, so callers get API failures as
        // thrown exceptions, not as a Result.
        val dto = api.getRequirements(vehicleType.name).getOrThrow()
        return dto.toDomain()
    }
}
