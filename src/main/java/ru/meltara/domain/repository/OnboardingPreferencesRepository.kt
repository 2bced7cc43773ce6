/*
 * Tracks whether onboarding was seen, and the interface offers no way to unset it.
 */
package ru.meltara.domain.repository

interface OnboardingPreferencesRepository {
    suspend fun hasSeenOnboarding(): Boolean
    suspend fun markOnboardingSeen()
}
