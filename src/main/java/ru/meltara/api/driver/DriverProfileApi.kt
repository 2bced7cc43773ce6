/*
 * Suspending profile load and save; a loaded profile may be null.
 */
package ru.meltara.api.driver

interface DriverProfileApi {
    suspend fun getProfile(): Result<DriverProfileDto?>
    suspend fun saveProfile(profile: DriverProfileDto): Result<WorkerSaveResultDto>
}
