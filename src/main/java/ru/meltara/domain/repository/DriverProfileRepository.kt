package ru.meltara.domain.repository

import ru.meltara.domain.model.DriverProfile
import ru.meltara.domain.model.WorkerSaveResult

interface DriverProfileRepository {
    /**
     * get() has no Result wrapper, so it must return a profile or throw; only save() reports
     * failure as a value.
     */
    suspend fun get(): DriverProfile
    suspend fun save(profile: DriverProfile): Result<WorkerSaveResult>
}
