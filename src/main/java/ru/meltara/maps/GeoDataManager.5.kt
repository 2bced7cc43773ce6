package ru.meltara.maps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Excerpt: this file shows part of the class GeoDataManager. This part runs the update check:
// it reads the installed version, asks the update source, stores the result and publishes a snapshot.
// Members used here and declared elsewhere in the class:
//   private suspend fun readPersistence(): GeoManagerPersistence
//   private suspend fun writePersistence(value: GeoManagerPersistence)
//   private suspend fun buildSnapshot(...): GeoDatasetSnapshot
class GeoDataManager(
    private val updateSource: GeoDatasetUpdateSource,
    private val clock: () -> Long
) {
    private val installer: GeographicDatasetInstaller
    private val mutex = Mutex()
    private val _status: MutableStateFlow<GeoDatasetSnapshot>

    @Volatile private var pendingUpdate: GeoUpdateCheckResult.Available? = null

    suspend fun checkForUpdates(): GeoUpdateCheckResult = withContext(Dispatchers.Default) {
        // The lock is held only to read the version and is released before the network query, so
        // installs are not blocked while the source is queried.
        val installedAtCheck = mutex.withLock { installer.activeVersion() }
        val raw = updateSource.check(installedAtCheck)
        // Taken after the query returns, so lastCheckedAt records when the answer arrived.
        val now = clock()
        mutex.withLock {
            // Re-read the active version: an install may have finished while the source was queried.
            val installedNow = installer.activeVersion()
            // An offer that is not newer than the version installed now is turned into UpToDate;
            // with nothing installed the raw result stands.
            val result = when {
                raw is GeoUpdateCheckResult.Available && installedNow != null &&
                    DatasetVersion.compare(raw.version, installedNow) <= 0 ->
                    GeoUpdateCheckResult.UpToDate(installedNow)
                else -> raw
            }
            // lastCheckedAt advances on every outcome, failures included.
            val persistence = readPersistence().copy(lastCheckedAt = now)
            when (result) {
                is GeoUpdateCheckResult.Available -> {
                    pendingUpdate = result
                    writePersistence(persistence.copy(lastError = null))
                    _status.value = buildSnapshot(null, null, null, persistence, result)
                }
                is GeoUpdateCheckResult.UpToDate -> {
                    pendingUpdate = null
                    writePersistence(persistence.copy(lastError = null))
                    _status.value = buildSnapshot(null, null, null, persistence, null)
                }
                is GeoUpdateCheckResult.NetworkUnavailable -> {
                    // Network and other failures leave any earlier pendingUpdate in place.
                    writePersistence(persistence.copy(lastError = result.message))
                    _status.value = buildSnapshot(null, null, null, persistence, lastUpdateError = result.message)
                }
                is GeoUpdateCheckResult.Failed -> {
                    writePersistence(persistence.copy(lastError = result.message))
                    _status.value = buildSnapshot(null, null, null, persistence, lastUpdateError = result.message)
                }
            }
            result
        }
    }
}
