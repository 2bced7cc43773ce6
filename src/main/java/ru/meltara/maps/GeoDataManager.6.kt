package ru.meltara.maps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class GeoDataManager {
    @Volatile
    private var remoteInstallInFlight = false
    private val applyMutex = Mutex()

    /**
     * Устанавливает доступное обновление. Если установка уже идёт,
     * возвращает ошибку UpdateInProgress.
     */
    suspend fun applyAvailableUpdate(): Result<GeoDatasetSnapshot> = withContext(Dispatchers.Default) {
        // tryLock never suspends, so a concurrent call fails at once with UpdateInProgress instead
        // of waiting.
        if (!applyMutex.tryLock()) return@withContext Result.failure(DatasetInstallException.UpdateInProgress())
        remoteInstallInFlight = true
        try {
            applyAvailableUpdateLocked()
        } finally {
            // Cleared before unlocking, so the next holder's flag isn't overwritten.
            remoteInstallInFlight = false
            applyMutex.unlock()
        }
    }

    companion object
}
