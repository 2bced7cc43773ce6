/*
 * Looks up driver requirements for one vehicle type by delegating to the requirements repository.
 * It adds no Result wrapper or null handling of its own.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.DriverRequirements
import ru.meltara.domain.model.VehicleType
import ru.meltara.domain.repository.DriverRequirementsRepository

class GetDriverRequirementsUseCase(
    private val repository: DriverRequirementsRepository,
) {
    suspend operator fun invoke(vehicleType: VehicleType): DriverRequirements =
        repository.get(vehicleType)
}
