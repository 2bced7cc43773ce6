package ru.meltara.maps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// This file is an excerpt showing part 4 of 13 of the GeoDataManager class. This part holds the repair
// operation, which re-installs the map data under the lock and records a failure message when that fails.
// Members used here and declared in other parts:
//   suspend fun ensureReady(): Result<GeoDatasetSnapshot>
//   private suspend fun installMapLocked(force: Boolean, phase: GeoDatasetPhase, persistence: GeoManagerPersistence): GeoDatasetSnapshot
//   private suspend fun readPersistence(): GeoManagerPersistence
//   private suspend fun writePersistence(value: GeoManagerPersistence)
class GeoDataManager {
    private val mutex: Mutex = Mutex()

    private val _status: MutableStateFlow<GeoDatasetSnapshot>

    /**
     * Runs on Dispatchers.Default and holds the mutex only for the reinstall, so a repair never
     * overlaps another locked operation.
     */
    suspend fun repair(): Result<GeoDatasetSnapshot> = withContext(Dispatchers.Default) {
        mutex.withLock {
            runCatching {
                val persistence = readPersistence()
                installMapLocked(
                    force = true,
                    phase = GeoDatasetPhase.Installing,
                    persistence = persistence
                )
            }.onFailure { error ->
                val message = error.toDatasetFailureMessage("repair failed")
                // Persistence is read again here because the first read may itself be what failed.
                val persistence = readPersistence()
                writePersistence(
                    persistence.copy(lastErrorMessage = message)
                )
                _status.value = buildSnapshot(
                    phase = GeoDatasetPhase.Failed,
                    activeType = null,
                    activeVersionTag = null,
                    lastErrorMessage = message
                )
                // Returns straight from withContext, so a failed repair skips ensureReady.
                return@withContext Result.failure(error)
            }
        }
        // Called after the lock is released; Mutex is not reentrant.
        ensureReady()
    }

    companion object
}
