/*
 * Picks the startup destination: a session that passes validation and holds a user is routed by
 * the authenticated resolver, while every other case takes the guest path, which shows onboarding
 * until it has been seen and then the phone screen.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.model.StartupDestination
import ru.meltara.domain.repository.AuthRepository
import ru.meltara.domain.repository.AuthenticatedStartupResolver
import ru.meltara.domain.repository.OnboardingPreferencesRepository

class ResolveStartupDestinationUseCase(
    private val authRepository: AuthRepository,
    private val onboardingPreferences: OnboardingPreferencesRepository,
    private val authenticatedResolver: AuthenticatedStartupResolver,
) {
    suspend operator fun invoke(): StartupDestination {
        // Validation runs first, so a failed check goes to the guest path without looking at the
        // user session.
        if (!authRepository.validateSession()) return guestDestination()

        return if (authRepository.hasUserSession()) {
            authenticatedResolver.resolve()
        } else {
            guestDestination()
        }
    }

    /**
     * Skips validateSession and asks the resolver for its cached answer, while the guest path
     * stays the same.
     */
    suspend fun fromCache(): StartupDestination =
        if (authRepository.hasUserSession()) {
            authenticatedResolver.resolveFromCache()
        } else {
            guestDestination()
        }

    private suspend fun guestDestination(): StartupDestination =
        if (onboardingPreferences.hasSeenOnboarding()) StartupDestination.Phone
        else StartupDestination.Onboarding
}
