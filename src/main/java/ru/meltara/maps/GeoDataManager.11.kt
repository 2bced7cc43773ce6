package ru.meltara.maps

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow

class GeoDataManager internal constructor(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val clock: () -> Long = { System.currentTimeMillis() },
) {
    private val installer =
        GeographicDatasetInstaller(context)
    private val placesSearch = PlacesSqliteSearchEngine(context, ioDispatcher)

    // Emitted in every working snapshot so observers can tell that the dataset was replaced.
    @Volatile private var datasetEpoch: Long = 0L

    private val _status = MutableStateFlow(GeoDatasetSnapshot())

    @Volatile private var searchEngineReady = false

    @Volatile private var searchDbRoot: String? = null
    @Volatile private var cachedDatasetBytes: Long? = null
    @Volatile private var cachedPlacesCount: Int? = null

    companion object

    private suspend fun installMapLocked(
        force: Boolean,
        startPhase: GeoDatasetPhase,
        persisted: GeoManagerPersistence,
    ): GeoDatasetSnapshot {
        emitWorking(startPhase, progress = 0f, progressLabel = null)
        val installResult =
            installer.ensureInstalled(
                force = force,
                onProgress = { progress, label ->
                    _status.value =
                        _status.value.copy(
                            phase = startPhase,
                            progress = progress,
                            progressLabel = label,
                            mapReady = false,
                            searchReady = false,
                        )
                },
            ).getOrThrow()
        // Drop the open search engine and cached sizes so the next search reopens against the
        // newly installed root, not the old one. This runs only after a successful install,
        // because getOrThrow leaves the old state intact on failure.
        placesSearch.unload()
        searchEngineReady = false
        searchDbRoot = null
        cachedDatasetBytes = null
        cachedPlacesCount = null
        // The epoch advances only when the dataset root actually changed or was copied from the
        // bundle. Prepared caches are cleared in both branches.
        if (installResult.previousRootToRetire != null || installResult.copiedFromBundle) {
            datasetEpoch += 1L
            NogaiMapResources.clearPreparedCaches()
            scheduleRetirePrevious(installResult.previousRootToRetire, installResult.version)
        } else {
            NogaiMapResources.clearPreparedCaches()
        }
        // installedAtEpochMs keeps the first install time. The update and check times move to now.
        val nowMs = clock()
        val next =
            persisted.copy(
                installedAtEpochMs = persisted.installedAtEpochMs ?: nowMs,
                lastUpdatedAtEpochMs = nowMs,
                lastCheckedAtEpochMs = nowMs,
                lastError = null,
            )
        writePersistence(next)
        val snapshot = buildSnapshot(null, null, null, next, mapReady = true)
        _status.value = snapshot
        return snapshot
    }

    private fun emitWorking(
        phase: GeoDatasetPhase,
        progress: Float?,
        progressLabel: String?,
        downloadedBytes: Long? = null,
        availableBytes: Long? = null,
    ) {
        val current = _status.value
        val updating = phase == GeoDatasetPhase.Updating
        // Only an update over an already ready map keeps serving map and search.
        val keepMapReady = updating && current.mapReady
        _status.value =
            current.copy(
                phase = phase,
                progress = progress,
                progressLabel = progressLabel,
                mapReady = if (updating) keepMapReady else false,
                searchReady = if (keepMapReady) current.searchReady else false,
                errorMessage = null,
                downloadedBytes = downloadedBytes,
                availableBytes = availableBytes ?: current.availableBytes,
                datasetEpoch = datasetEpoch,
            )
    }

    private suspend fun openPlacesSearch(root: String) {
        // A missing file throws IllegalStateException, which ensureSearchLoaded turns into a
        // failed Result.
        val places =
            checkNotNull(installer.placesSqlitePath(root)) {
                "places.sqlite missing under $root/search/"
            }
        MapMemoryProbe.log("search_load_start", "path=$places")
        placesSearch.ensureReady().getOrThrow()
        MapMemoryProbe.log("search_load_done", "sqlite_open")
    }

    private suspend fun ensureSearchLoaded(root: String): Result<Unit> {
        // Reuse the engine only when it was opened for this exact root. Any other root forces a
        // reopen.
        if (searchEngineReady && searchDbRoot == root) return Result.success(Unit)
        val result =
            runCatching { openPlacesSearch(root) }
        if (result.isSuccess) {
            searchEngineReady = true
            searchDbRoot = root
        }
        // A failed open clears the ready flag and root, so the next call retries instead of
        // reusing a half-open engine.
        if (result.exceptionOrNull() != null) {
            searchEngineReady = false
            searchDbRoot = null
        }
        return result
    }

    private suspend fun loadSearchLocked(root: String): Result<Unit> = ensureSearchLoaded(root)
}
