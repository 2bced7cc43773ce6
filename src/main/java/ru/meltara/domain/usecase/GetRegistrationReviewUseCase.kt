/*
 * Builds a registration review by reading the vehicle first, because its type decides which
 * requirements to load. The profile, documents and requirements are then fetched one after
 * another, in argument order. A missing vehicle stays null in the review, while the requirements
 * fall back to those for cars.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.RegistrationReview
import ru.meltara.domain.model.VehicleType
import ru.meltara.domain.repository.ComplianceRepository
import ru.meltara.domain.repository.DriverProfileRepository
import ru.meltara.domain.repository.DriverRequirementsRepository
import ru.meltara.domain.repository.VehicleRepository

class GetRegistrationReviewUseCase(
    private val profileRepository: DriverProfileRepository,
    private val vehicleRepository: VehicleRepository,
    private val requirementsRepository: DriverRequirementsRepository,
    private val complianceRepository: ComplianceRepository,
) {
    suspend operator fun invoke(): RegistrationReview {
        val vehicle = vehicleRepository.get()
        // For example, if no vehicle is stored, vehicle is null here and type becomes Car.
        val type = vehicle?.type ?: VehicleType.Car
        return RegistrationReview(
            profile = profileRepository.get(),
            vehicle = vehicle,
            documents = complianceRepository.getDocuments(),
            requirements = requirementsRepository.get(type),
        )
    }
}
