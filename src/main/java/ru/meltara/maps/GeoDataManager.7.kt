package ru.meltara.maps

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GeoDataManager internal constructor(
    private val updateSource: GeoDatasetUpdateSource,
    private val installer: GeographicDatasetInstaller,
    private val remoteInstaller: RemoteDatasetInstaller? = null,
    private val clock: () -> Long = { System.currentTimeMillis() },
) {
    // Kotlin's Mutex is not reentrant, so code run inside withLock here must not lock it again.
    private val mutex = Mutex()
    private val _status = MutableStateFlow(
        GeoDatasetSnapshot(
            phase = GeoDatasetPhase.Downloading,
            source = GeoDatasetSource.UNKNOWN,
            version = BASELINE_DATASET_VERSION.toString(),
        )
    )

    // Last available update found by a check; reused instead of checking again.
    @Volatile private var pendingUpdate: GeoUpdateCheckResult.Available? = null

    // Cached size of the installed dataset, cleared after an update is installed.
    @Volatile var cachedDatasetBytes: Long? = null

    /**
     * Installs the pending or freshly checked dataset update when it is newer than the
     * installed one, then clears the prepared map caches and runs [ensureReady] again.
     */
    private suspend fun applyAvailableUpdateLocked(): Result<GeoDatasetSnapshot> {
        // The lock is held only for short steps; the update check and the remote install run
        // without it.
        val hasInstalledBundle = mutex.withLock { installer.activeRoot() != null }
        if (!hasInstalledBundle) {
            // With nothing installed, a dataset is installed first so there is a version to
            // compare against.
            ensureMapReady().getOrElse { err -> return Result.failure(err) }
        }

        val pending = mutex.withLock { pendingUpdate }
        val installedVersion = mutex.withLock { installer.activeVersion() }
        // A cached pending update skips updateSource.check; any result other than Available
        // becomes null.
        val checked = pending ?: updateSource.check(installedVersion) as? GeoUpdateCheckResult.Available
        mutex.withLock {
            if (checked != null) {
                pendingUpdate = checked
                val now = clock()
                val persistence = readPersistence()
                writePersistence(persistence.copy(lastCheckAt = now))
            }
        }
        val updateResult = checked ?: return Result.failure(IllegalStateException("No dataset update available"))

        // Skip install if the offered version is not newer than the installed one.
        if (installedVersion != null && DatasetVersion.compare(updateResult.version, installedVersion) <= 0) {
            // Dropping the stale pending update makes the next call check again.
            mutex.withLock {
                pendingUpdate = null
                _status.value = buildSnapshot(null, null, null)
            }
            return Result.success(_status.value)
        }

        // Reuse the manifest already fetched by the grpc update source.
        val cachedMeta = (updateSource as? PreferGrpcThenBundleUpdateSource)?.grpc?.lastMeta
            ?: (updateSource as? GrpcGeoDatasetUpdateSource)?.lastMeta

        runCatching {
            // The remote path is used only when the cached manifest describes the offered version;
            // otherwise a forced install runs.
            if (remoteInstaller != null && cachedMeta != null && cachedMeta.datasetVersion == updateResult.version) {
                installRemoteDatasetLocked(cachedMeta)
            } else {
                mutex.withLock { installMapLocked(force = true, phase = GeoDatasetPhase.Updating, persistence = readPersistence()) }
            }
        }.getOrElse { err ->
            val failureMsg = toDatasetFailureMessage(err, "update failed")
            // pendingUpdate is kept on failure so a retry reuses it; the phase becomes Failed only
            // when no dataset remains active.
            mutex.withLock {
                val persistence = readPersistence()
                writePersistence(persistence.copy(lastError = failureMsg))
                _status.value = buildSnapshot(
                    phase = if (installer.activeRoot() != null) null else GeoDatasetPhase.Failed,
                    null,
                    null,
                    failureMessage = failureMsg,
                )
            }
            return Result.failure(err)
        }
        mutex.withLock { pendingUpdate = null }
        NogaiMapResources.clearPreparedCaches()
        // Cleared so the size is measured again for the new dataset.
        cachedDatasetBytes = null
        return ensureReady()
    }

    companion object
}
