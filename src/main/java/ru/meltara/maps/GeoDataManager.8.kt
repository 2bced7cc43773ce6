package ru.meltara.maps

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.meltara.api.geo_dataset.GeoDatasetMetaDto

class GeoDataManager(
    private val remoteInstaller: RemoteDatasetInstaller?,
    private val clock: () -> Long,
) {
    private val mutex = Mutex()

    private val _status = MutableStateFlow(GeoDatasetSnapshot())
    private val placesSearch = PlacesSqliteSearchEngine()

    @Volatile private var searchEngineReady = false
    @Volatile private var searchDbRoot: String? = null
    @Volatile private var datasetEpoch: Long = 0
    @Volatile private var cachedDatasetBytes: Long? = null
    @Volatile private var cachedPlacesCount: Int? = null

    // Downloads and installs the remote dataset, then records the install under the mutex
    // and publishes a fresh snapshot.
    private suspend fun installRemoteDatasetLocked(meta: GeoDatasetMetaDto): GeoDatasetSnapshot {
        val downloader = checkNotNull(remoteInstaller) { "Remote dataset installer is not configured" }
        // The 0.02 starting fraction is given only when the metadata reports a positive size;
        // otherwise progress stays null and the total falls back to the current available bytes.
        emitWorking(
            GeoDatasetPhase.Updating,
            meta.totalBytes.takeIf { it > 0L }?.let { 0.02f },
            "\u0421\u043a\u0430\u0447\u0438\u0432\u0430\u0435\u043c \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435",
            0L,
            meta.totalBytes.takeIf { it > 0L } ?: _status.value.availableBytes,
        )
        val installResult = downloader.downloadAndInstall(
            meta,
            { p: GeoDownloadProgress ->
                emitWorking(
                    GeoDatasetPhase.Updating,
                    p.fraction,
                    p.label,
                    p.downloadedBytes,
                    p.totalBytes ?: _status.value.availableBytes,
                )
            },
            {
                // The search engine must release the old database before it is replaced.
                placesSearch.unload()
                searchEngineReady = false
                searchDbRoot = null
            },
        ).getOrThrow()
        // Advanced only after a successful install, because getOrThrow throws first on failure and
        // leaves the epoch unchanged.
        datasetEpoch += 1L
        NogaiMapResources.clearPreparedCaches()
        scheduleRetirePrevious(installResult.previousRootToRetire, installResult.version)
        val now = clock()
        return mutex.withLock {
            // An existing install time is kept, so only the first install stamps now; the check,
            // update and install times then share one clock reading.
            val persistence = readPersistence().copy(
                installedAtEpochMs = readPersistence().installedAtEpochMs ?: now,
                lastCheckedAtEpochMs = now,
                lastUpdatedAtEpochMs = now,
                lastError = null,
            )
            writePersistence(persistence)
            // Cleared so the next reads recompute size and place count from the new dataset.
            cachedDatasetBytes = null
            cachedPlacesCount = null
            val snap = buildSnapshot(null, null, null, persistence)
            _status.value = snap
            snap
        }
    }

}
