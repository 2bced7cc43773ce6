/*
 * Chooses the startup screen for a signed-in customer. A successful profile fetch decides it and
 * refreshes the cache, while a failed fetch falls back to the cached profile.
 */
package ru.meltara.domain.repository

import ru.meltara.domain.model.AccountProfile
import ru.meltara.domain.model.StartupDestination

class CustomerAuthenticatedStartupResolver(
    private val profiles: AccountProfileRepository,
    private val cache: AccountProfileCache
) : AuthenticatedStartupResolver {
    override suspend fun resolve(): StartupDestination =
        profiles.get().fold(
            onSuccess = { profile ->
                if (profile.hasRequiredNames) {
                    // The cached photo is read first so that save stores it with the fresh profile
                    // instead of losing it.
                    val currentPhoto = cache.load()?.photoBytes
                    cache.save(profile, currentPhoto)
                    StartupDestination.Main
                } else {
                    StartupDestination.Registration("Profile")
                }
            },
            onFailure = { resolveFromCache() }
        )

    /**
     * A missing cache or a missing cached profile counts as incomplete and leads to registration.
     */
    override suspend fun resolveFromCache(): StartupDestination =
        if (cache.load()?.profile?.hasRequiredNames == true) {
            StartupDestination.Main
        } else {
            StartupDestination.Registration("Profile")
        }
}
