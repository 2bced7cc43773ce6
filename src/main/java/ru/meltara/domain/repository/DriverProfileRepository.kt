package ru.meltara.domain.repository

import ru.meltara.domain.model.DriverProfile
import ru.meltara.domain.model.WorkerSaveResult

interface DriverProfileRepository {
    /**
     * get() has no Result wrapper: it returns the profile, null when none is known, or throws; only
     * save() reports failure as a value.
     */
    suspend fun get(): DriverProfile?
    suspend fun save(profile: DriverProfile): Result<WorkerSaveResult>
}
