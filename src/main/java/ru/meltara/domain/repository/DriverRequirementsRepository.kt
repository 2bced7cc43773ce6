/*
 * Loads the driver requirements that apply to a given vehicle type.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.DriverRequirements
import ru.meltara.domain.model.VehicleType

interface DriverRequirementsRepository {
    suspend fun get(vehicleType: VehicleType): DriverRequirements
}
