/*
 * Records that onboarding was seen, via the onboarding preferences repository, with no result
 * value.
 */
package ru.meltara.domain.usecase

import ru.meltara.domain.repository.OnboardingPreferencesRepository

class MarkOnboardingSeenUseCase(
    private val preferences: OnboardingPreferencesRepository,
) {
    suspend operator fun invoke() = preferences.markOnboardingSeen()
}
