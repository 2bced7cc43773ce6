/*
 * Serves the driver profile remote-first: a read falls back to the cache when the server call
 * fails, and a successful save caches both the submitted profile and the merged verification
 * state.
 */
package ru.meltara.data.repository

import ru.meltara.api.driver.DriverProfileApi
import ru.meltara.data.error.mapAppFailure
import ru.meltara.data.mapper.toDomain
import ru.meltara.data.mapper.toDto
import ru.meltara.domain.model.DriverProfile
import ru.meltara.domain.model.WorkerSaveResult
import ru.meltara.domain.repository.DriverOnboardingCache
import ru.meltara.domain.repository.DriverProfileRepository

/**
 * Профиль по online-first: GET берёт данные с сервера и кэширует, а при
 * неудаче отдаёт последнее кэшированное значение.
 */
class DriverProfileRepositoryImpl(
    private val api: DriverProfileApi,
    private val cache: DriverOnboardingCache,
) : DriverProfileRepository {

    override suspend fun get(): DriverProfile? {
        // getOrNull swallows any server failure, so callers cannot tell a cached profile from a
        // fresh one.
        val remote = api.getProfile().getOrNull()?.toDomain()
        return if (remote != null) {
            cache.saveProfile(remote)
            remote
        } else {
            cache.profile()
        }
    }

    /**
     * On failure the cache is untouched; on success the locally submitted profile is cached, not a
     * server copy.
     */
    override suspend fun save(profile: DriverProfile): Result<WorkerSaveResult> =
        api.saveProfile(profile.toDto())
            .mapAppFailure()
            .onSuccess { cache.saveProfile(profile) }
            .map { it.toDomainAndCache(cache) }
}
