/*
 * Switches shift online at coordinates or offline, or fetches it, returning Result.
 */
package ru.meltara.api.driver

interface WorkerShiftApi {
    suspend fun goOnline(latitude: Double, longitude: Double): Result<WorkerShiftDto>
    suspend fun goOffline(): Result<WorkerShiftDto>
    suspend fun getWorker(): Result<WorkerShiftDto>
}
