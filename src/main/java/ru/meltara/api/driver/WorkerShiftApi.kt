package ru.meltara.api.driver

interface WorkerShiftApi {
    /**
     * Only going online takes coordinates; going offline takes none.
     */
    suspend fun goOnline(latitude: Double, longitude: Double): Result<WorkerShiftDto>
    suspend fun goOffline(): Result<WorkerShiftDto>
    /**
     * A successful Result may still hold null, which differs from a failure.
     */
    suspend fun getWorker(): Result<WorkerShiftDto?>
}
