/*
 * Records whether onboarding was seen as a single boolean in LocalStore. markOnboardingSeen only
 * ever writes true, so nothing here resets the flag.
 */
package ru.meltara.data.repository

import ru.meltara.data.storage.LocalStore
import ru.meltara.domain.repository.OnboardingPreferencesRepository

class OnboardingPreferencesRepositoryImpl(
    private val store: LocalStore,
) : OnboardingPreferencesRepository {
    override suspend fun hasSeenOnboarding(): Boolean = store.getBoolean(ONBOARDING_SEEN_KEY)

    override suspend fun markOnboardingSeen() {
        store.putBoolean(ONBOARDING_SEEN_KEY, value = true)
    }

    private companion object {
        const val ONBOARDING_SEEN_KEY = "onboarding_seen"
    }
}
