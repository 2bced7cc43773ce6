/*
 * Decides where an authenticated worker lands at startup: the main screen or a named registration
 * step. Both public entry points feed the same private resolve() with loader lambdas. One set of
 * loaders reads the live repositories, and the other reads the onboarding cache with empty
 * requirements and documents. resolve() checks the session and loads verification; only NotStarted
 * goes on to nextDestination(). nextDestination() checks profile, vehicle, documents and review in
 * that order and loads each piece only after the previous check passes.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.DocumentSlot
import ru.meltara.domain.model.DriverProfile
import ru.meltara.domain.model.DriverRequirements
import ru.meltara.domain.model.StartupDestination
import ru.meltara.domain.model.Vehicle
import ru.meltara.domain.model.VehicleType
import ru.meltara.domain.model.Verification
import ru.meltara.domain.model.VerificationStatus

class WorkerAuthenticatedStartupResolver(
    private val authRepository: AuthRepository,
    private val profileRepository: DriverProfileRepository,
    private val vehicleRepository: VehicleRepository,
    private val requirementsRepository: DriverRequirementsRepository,
    private val complianceRepository: ComplianceRepository,
    private val cache: DriverOnboardingCache,
) : AuthenticatedStartupResolver {
    /**
     * This is the live path, and any exception from these repository calls is not caught here, so
     * it reaches the caller.
     */
    override suspend fun resolve(): StartupDestination = resolve(
        verification = { complianceRepository.getVerification() },
        profile = { profileRepository.get() },
        vehicle = { vehicleRepository.get() },
        requirements = { type -> requirementsRepository.get(type) },
        documents = { complianceRepository.getDocuments() },
    )

    /**
     * On the cache path a missing verification counts as NotStarted. The empty required set makes
     * the documents check pass, so a cached complete profile and vehicle lead to Review, or to
     * Main under compliance lock.
     */
    override suspend fun resolveFromCache(): StartupDestination = resolve(
        verification = { cache.verification() ?: Verification(VerificationStatus.NotStarted) },
        profile = { cache.profile() },
        vehicle = { cache.vehicle() },
        requirements = { DriverRequirements(emptySet(), emptySet(), emptySet()) },
        documents = { emptyList() },
    )

    /**
     * The values arrive as lambdas so that each is fetched only when its step is reached. Without
     * a session the result is Main and nothing is loaded.
     */
    private suspend fun resolve(
        verification: suspend () -> Verification,
        profile: suspend () -> DriverProfile?,
        vehicle: suspend () -> Vehicle?,
        requirements: suspend (VehicleType) -> DriverRequirements,
        documents: suspend () -> List<DocumentSlot>,
    ): StartupDestination {
        if (!authRepository.hasUserSession()) return StartupDestination.Main
        val status = verification()
        // The session may have ended while the verification was loading.
        if (!authRepository.hasUserSession()) return StartupDestination.Main
        return when (status.status) {
            VerificationStatus.Approved -> StartupDestination.Main
            VerificationStatus.Pending,
            VerificationStatus.Rejected,
            -> if (status.complianceLockActive) {
                StartupDestination.Main
            } else {
                StartupDestination.Registration(stepId = "Verification")
            }

            VerificationStatus.NotStarted -> nextDestination(
                profile = profile,
                vehicle = vehicle,
                requirements = requirements,
                documents = documents,
                complianceLockActive = status.complianceLockActive,
            )
        }
    }

    private suspend fun nextDestination(
        profile: suspend () -> DriverProfile?,
        vehicle: suspend () -> Vehicle?,
        requirements: suspend (VehicleType) -> DriverRequirements,
        documents: suspend () -> List<DocumentSlot>,
        complianceLockActive: Boolean,
    ): StartupDestination {
        val currentProfile = profile()
        // A profile that exists but is not complete still sends the worker to the Profile step.
        if (currentProfile == null || !currentProfile.isComplete) {
            return StartupDestination.Registration(stepId = "Profile")
        }
        val currentVehicle = vehicle() ?: return StartupDestination.Registration(stepId = "Vehicle")
        val requiredDocuments = requirements(currentVehicle.type).requiredDocuments
        // Only filled slots count, and their kinds collapse into a set. For example, required
        // kinds A and B with only A filled lead to Documents.
        val filledDocuments = documents().filter(DocumentSlot::isFilled).map(DocumentSlot::kind).toSet()
        if (!requiredDocuments.all { it in filledDocuments }) {
            return StartupDestination.Registration(stepId = "Documents")
        }
        // Every step check passed, so the compliance lock decides between Main and the Review
        // step.
        return if (complianceLockActive) {
            StartupDestination.Main
        } else {
            StartupDestination.Registration(stepId = "Review")
        }
    }
}
