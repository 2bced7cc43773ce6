/*
 * Manages one offline geographic dataset. It installs or repairs the dataset from bundled assets,
 * and it checks for and applies updates, either through a remote installer or by reinstalling from
 * the bundle. It also opens a SQLite places search over the active version root. Each operation
 * publishes a GeoDatasetSnapshot on status, built by buildSnapshot from the persisted MANAGER.json
 * record, the installer's active pointer and a probe of components on disk. Search readiness,
 * caches, the pending update and the dataset epoch are shared state, mostly read and written under
 * mutex, while applyMutex lets only one update application run at a time. Replacing a dataset
 * bumps datasetEpoch, clears prepared map caches and schedules background removal of the previous
 * root once the map and search no longer hold it.
 */
package ru.meltara.maps

import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import ru.meltara.api.geo_dataset.GeoDatasetApi
import ru.meltara.api.geo_dataset.GeoDatasetMetaDto
import ru.meltara.domain.model.PlaceSearchRequest
import ru.meltara.domain.model.PlaceSearchResult
import ru.meltara.domain.repository.PlaceSearchRepository

/**
 * clock returns epoch milliseconds and is used both for the persisted timestamps and for the
 * retire deadline. Leaving geoDatasetApi null disables the remote download path, so updates fall
 * back to reinstalling through installer.
 */
class GeoDataManager(
    private val storage: MapStorage,
    private val assets: GeographicBundleAssets,
    private val datasetId: GeographicDatasetId = GeographicDatasetId.Nogai,
    private val bundlePrefix: String = "files/nogai",
    private val updateSource: GeoDatasetUpdateSource = BundleGeoDatasetUpdateSource(assets, bundlePrefix),
    private val geoDatasetApi: GeoDatasetApi? = null,
    private val clock: () -> Long = { Clock.System.now().toEpochMilliseconds() },
) {
    companion object {
        /**
         * Upper bound on how long the retire coroutine waits for the map and search to release an
         * old root. If the root is still held after this, it is left on disk rather than removed.
         */
        private const val RETIRE_FALLBACK_MS = 60_000L

        /**
         * Extra JSON fields are ignored instead of failing decoding. ignoreUnknownKeys and isLenient
         * let files with extra fields or loose syntax still decode; encodeDefaults writes every
         * field, so saved files hold explicit values.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
        }
    }

    // Owns the on-disk side of the dataset: the active root and pointer, the active version,
    // validation, the component probe, the places DB path and the purging of old roots.
    private val installer = GeographicDatasetInstaller(
        storage = storage,
        assets = assets,
        datasetId = datasetId,
        bundlePrefix = bundlePrefix,
    )

    // Null when no API is given. applyAvailableUpdateLocked then takes the bundle reinstall path,
    // and installRemoteDatasetLocked would fail its checkNotNull.
    private val remoteInstaller = geoDatasetApi?.let { api ->
        RemoteDatasetInstaller(
            storage = storage,
            api = api,
            installer = installer,
        )
    }

    // Guards persistence reads and writes and snapshot publication. A coroutine Mutex is not
    // reentrant, so code already inside withLock must not call a method that locks it again. For
    // that reason ensureMapReadyLocked, installMapLocked and buildSnapshot take no lock
    // themselves.
    private val mutex = Mutex()

    /** Кэш размера активного датасета; cleared after an update is installed. */
    @Volatile
    private var cachedDatasetBytes: Long? = null

    /**
     * Кэшированное число мест в активной БД [installer.placesSqlitePath].
     * Остаётся `null`, если core-DB отсутствует или пуста.
     */
    @Volatile
    private var cachedPlacesCount: Int? = null

    // The root whose places DB the search engine currently has open, or null when it is unloaded.
    // The retire coroutine compares it with the old root to tell whether search still holds that
    // root.
    @Volatile
    private var searchDbRoot: String? = null

    // True only after openPlacesSearch succeeded. This differs from the snapshot's searchReady,
    // which only reflects the on-disk probe, so ensureReady requires both to be true.
    @Volatile
    private var searchEngineReady: Boolean = false

    // Last available update found by a check; reused instead of checking again.
    @Volatile
    private var pendingUpdate: GeoUpdateCheckResult.Available? = null

    // Set for the whole of applyAvailableUpdate. While it is set, ensureMapReadyLocked does not
    // discard orphan staging, so staging filled by the running update is left alone.
    @Volatile
    private var remoteInstallInFlight: Boolean = false

    /** Эпоха датасета, попадает в каждый снимок; emitted in every working snapshot so observers can tell that the dataset was replaced. */
    @Volatile
    private var datasetEpoch: Long = 0L

    // Kept separate from mutex so a long download does not block status reads. It is only ever
    // tried, never awaited.
    private val applyMutex = Mutex()
    // A SupervisorJob keeps one failed retire job from cancelling other retire jobs.
    private val retireScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    // Holds the empty NotInstalled snapshot until the first refresh or install publishes a real
    // one.
    private val _status = MutableStateFlow(emptySnapshot())

    /** Latest dataset status snapshot. */
    val status: StateFlow<GeoDatasetSnapshot> = _status.asStateFlow()

    // The DB path is resolved lazily on each open, so after an install the engine picks up the new
    // active root. It yields null when nothing is installed.
    private val placesSearch = PlacesSqliteSearchEngine(
        resolveDbPath = {
            val root = installer.activeRoot() ?: return@PlacesSqliteSearchEngine null
            installer.placesSqlitePath(root)
        },
    )

    // Hands out the same engine instance, so callers of this repository bypass the readiness
    // checks done by search and searchPlaces.
    fun placeSearchRepository(): PlaceSearchRepository = placesSearch

    /**
     * Prepares the search DB when missing, purges obsolete search artifacts of the
     * active root and republishes the status snapshot.
     */
    suspend fun refreshStatus() {
        withContext(Dispatchers.Default) {
            mutex.withLock {
                // Bootstrap or purge failures are swallowed so the status still gets republished.
                runCatching {
                    installer.bootstrapPlacesSqliteIfMissing()
                    val root = installer.activeRoot()
                    if (root != null) {
                        installer.purgeObsoleteSearchArtifacts(root)
                    }
                }
                // Refreshed before the snapshot so that its search diagnostics carry the current
                // row count.
                refreshPlacesCountLocked()
                _status.value = buildSnapshot(
                    phaseOverride = null,
                    progress = null,
                    progressLabel = null,
                    computeDatasetBytes = true,
                )
            }
        }
    }

    /**
     * Под [mutex]: при ошибке сохраняет сообщение в persistence, публикует снимок с фазой Failed
     * и возвращает ошибку.
     */
    suspend fun ensureMapReady(): Result<GeoDatasetSnapshot> = withContext(Dispatchers.Default) {
        mutex.withLock {
            runCatching {
                ensureMapReadyLocked()
            }.onFailure { e ->
                val msg = e.toDatasetFailureMessage("ensureMapReady failed")
                // The message is persisted so it outlives the process and feeds buildSnapshot's
                // phase choice on later refreshes.
                writePersistence(
                    readPersistence().copy(lastError = msg)
                )
                _status.value = buildSnapshot(GeoDatasetPhase.Failed, null, null, lastErrorOverride = msg)
            }
        }
    }

    /**
     * Закрывает SQLite-соединение поиска и убирает из persistence ошибки о незагруженном или пустом индексе.
     */
    suspend fun unloadSearch(): GeoDatasetSnapshot = withContext(Dispatchers.Default) {
        mutex.withLock {
            // Returns early when nothing is open and the snapshot already reports search as not
            // ready, so no persistence write happens. If the search component is Ready on disk,
            // the snapshot keeps searchReady true and the unload proceeds.
            if (!searchEngineReady && searchDbRoot == null && !_status.value.searchReady) {
                return@withLock _status.value
            }
            MapMemoryProbe.log("search_unload", "sqlite_connection")
            placesSearch.unload()
            searchEngineReady = false
            searchDbRoot = null
            val pDel = readPersistence()
            // Only these two messages are cleared, because they describe an unloaded or empty
            // index. Any other persisted error is kept.
            val scrubbedPersist = if (pDel.lastError == "search index not loaded" || pDel.lastError == "search index empty") {
                pDel.copy(lastError = null)
            } else {
                pDel
            }
            // The persistence file is rewritten only when the error actually changed.
            if (scrubbedPersist.lastError != pDel.lastError) {
                writePersistence(scrubbedPersist)
            }
            buildSnapshot(
                phaseOverride = null,
                progress = null,
                progressLabel = null,
                persistence = scrubbedPersist,
                lastErrorOverride = null
            ).also { _status.value = it }
        }
    }

    // Fast path taken without the lock. Being fully ready needs the snapshot's map and search
    // flags plus an open engine.
    suspend fun ensureReady(): Result<GeoDatasetSnapshot> = withContext(Dispatchers.Default) {
        val current = _status.value
        if (current.mapReady && current.searchReady && searchEngineReady) {
            return@withContext Result.success(current)
        }

        // ensureMapReady takes and releases mutex itself, so the readiness is checked again
        // afterwards, because another caller may have finished in between.
        val mapResult = ensureMapReady()
        if (mapResult.isFailure) {
            return@withContext Result.failure(mapResult.exceptionOrNull()!!)
        }
        val map = mapResult.getOrThrow()

        val again = _status.value
        if (again.mapReady && again.searchReady && searchEngineReady) {
            return@withContext Result.success(again)
        }

        // Without an active root there is nothing to open, so the map result is returned as is.
        val root = installer.activeRoot()
            ?: return@withContext Result.success(map)

        // Bootstrap and opening the DB run outside mutex, so a slow SQLite open does not block
        // status updates. That is why the lock block re-checks for a concurrent open.
        runCatching { installer.bootstrapPlacesSqliteIfMissing() }
        val searchInit = runCatching { openPlacesSearch(root) }

        mutex.withLock {
            // Another caller may already have opened the index for this root.
            if (searchEngineReady && searchDbRoot == root) {
                val snap = buildSnapshot(null, null, null)
                _status.value = snap
                return@withLock Result.success(snap)
            }
            val persistence = readPersistence()
            // Example: a failure with a blank message yields "search index not loaded". The tail
            // is stored only on failure; on success lastError becomes null, clearing whatever was
            // persisted.
            val errTail = searchInit.exceptionOrNull()?.message?.takeIf { it.isNotBlank() }
                ?: "search index not loaded"
            when {
                searchInit.isSuccess -> {
                    searchEngineReady = true
                    searchDbRoot = root
                }
                else -> {
                    searchEngineReady = false
                    searchDbRoot = null
                }
            }
            // The count is loaded only once per install; installs reset cachedPlacesCount to null,
            // which triggers a reload here.
            if (searchInit.isSuccess && cachedPlacesCount == null) {
                refreshPlacesCountLocked()
            }
            val merged = persistence.copy(lastError = errTail.takeIf { searchInit.isFailure })
            if (persistence.lastError != merged.lastError) {
                writePersistence(merged)
            }
            val updated = buildSnapshot(
                null,
                null,
                null,
                persistence = merged,
                lastErrorOverride = merged.lastError,
            )
            _status.value = updated
            // Success is returned even when opening search failed. The failure is reported only
            // through the snapshot's lastError and searchReady, which is why search checks
            // searchEngineReady again afterwards.
            Result.success(updated)
        }
    }

    suspend fun repair(): Result<GeoDatasetSnapshot> = withContext(Dispatchers.Default) {
        mutex.withLock {
            runCatching {
                val persistence = readPersistence()
                // A forced reinstall runs under mutex. On failure, return@withContext leaves
                // withLock, which releases the lock.
                installMapLocked(
                    force = true,
                    phase = GeoDatasetPhase.Installing,
                    persistence = persistence
                )
            }.onFailure { error ->
                val message = error.toDatasetFailureMessage("repair failed")
                val persistence = readPersistence()
                writePersistence(
                    persistence.copy(lastError = message)
                )
                _status.value = buildSnapshot(
                    phaseOverride = GeoDatasetPhase.Failed,
                    progress = null,
                    progressLabel = null,
                    lastErrorOverride = message
                )
                return@withContext Result.failure(error)
            }
        }
        // Runs after the lock is released, because ensureReady takes mutex itself to reopen search
        // on the reinstalled root.
        ensureReady()
    }

    suspend fun checkForUpdates(): GeoUpdateCheckResult = withContext(Dispatchers.Default) {
        // The installed version is read under the lock, but the source is queried outside it so a
        // slow network check does not block other work.
        val installedAtCheck = mutex.withLock { installer.activeVersion() }
        val raw = updateSource.check(installedAtCheck)
        val now = clock()
        mutex.withLock {
            // Re-read the active version: an install may have finished while the source was queried.
            val installedNow = installer.activeVersion()
            // Example: the source offers a version that compares equal to the one now installed.
            // The compare gives 0, so the result becomes UpToDate for the installed version.
            val result = when {
                raw is GeoUpdateCheckResult.Available && installedNow != null &&
                    DatasetVersion.compare(raw.version, installedNow) <= 0 ->
                    GeoUpdateCheckResult.UpToDate(installedNow)
                else -> raw
            }
            val persistence = readPersistence().copy(lastCheckEpochMs = now)
            when (result) {
                is GeoUpdateCheckResult.Available -> {
                    // Kept so applyAvailableUpdate can reuse this result instead of querying the
                    // source again.
                    pendingUpdate = result
                    writePersistence(persistence.copy(lastError = null))
                    _status.value = buildSnapshot(null, null, null, persistence.copy(lastError = null), result)
                }
                is GeoUpdateCheckResult.UpToDate -> {
                    pendingUpdate = null
                    writePersistence(persistence.copy(lastError = null))
                    _status.value = buildSnapshot(null, null, null, persistence.copy(lastError = null), null)
                }
                is GeoUpdateCheckResult.NetworkUnavailable -> {
                    // Unlike the other branches, pendingUpdate is left as it was. The snapshot
                    // takes the message from lastErrorOverride, and since no update is passed, it
                    // reports no available update.
                    writePersistence(persistence.copy(lastError = result.message))
                    _status.value = buildSnapshot(null, null, null, persistence, lastErrorOverride = result.message)
                }
                is GeoUpdateCheckResult.Failed -> {
                    writePersistence(persistence.copy(lastError = result.message))
                    _status.value = buildSnapshot(null, null, null, persistence, lastErrorOverride = result.message)
                }
            }
            result
        }
    }

    /**
     * Устанавливает доступное обновление. Если установка уже идёт,
     * возвращает ошибку UpdateInProgress.
     */
    suspend fun applyAvailableUpdate(): Result<GeoDatasetSnapshot> = withContext(Dispatchers.Default) {
        // tryLock does not wait, so a second concurrent call fails at once with UpdateInProgress.
        if (!applyMutex.tryLock()) return@withContext Result.failure(DatasetInstallException.UpdateInProgress())
        remoteInstallInFlight = true
        try {
            applyAvailableUpdateLocked()
        } finally {
            // Runs on success, failure and cancellation alike, so the flag and the lock are always
            // released.
            remoteInstallInFlight = false
            applyMutex.unlock()
        }
    }

    /**
     * Installs the pending or freshly checked dataset update when it is newer than the
     * installed one, then clears the prepared map caches and runs [ensureReady] again.
     */
    private suspend fun applyAvailableUpdateLocked(): Result<GeoDatasetSnapshot> {
        // With nothing installed, the base dataset is installed first. A failure there ends the
        // update with that error.
        val hasInstalledBundle = mutex.withLock { installer.activeRoot() != null }
        if (!hasInstalledBundle) {
            ensureMapReady().getOrElse { err -> return Result.failure(err) }
        }

        val pending = mutex.withLock { pendingUpdate }
        val installedVersion = mutex.withLock { installer.activeVersion() }
        // A stored pending result is reused. Otherwise a fresh check runs, and any result other
        // than Available becomes null.
        val checked = pending ?: updateSource.check(installedVersion) as? GeoUpdateCheckResult.Available
        mutex.withLock {
            if (checked != null) {
                pendingUpdate = checked
                val now = clock()
                val persistence = readPersistence()
                writePersistence(persistence.copy(lastCheckEpochMs = now))
            }
        }
        val updateResult = checked ?: return Result.failure(IllegalStateException("No dataset update available"))

        // Skip install if the offered version is not newer than the installed one.
        if (installedVersion != null && DatasetVersion.compare(updateResult.version, installedVersion) <= 0) {
            // The offered version is not newer, so the pending update is dropped and the current
            // state is returned as success without installing.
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
            // The remote path is used only when a remote installer exists and the cached manifest
            // is for exactly the offered version. Otherwise the bundle is reinstalled with force.
            if (remoteInstaller != null && cachedMeta != null && cachedMeta.datasetVersion == updateResult.version) {
                installRemoteDatasetLocked(cachedMeta)
            } else {
                mutex.withLock { installMapLocked(force = true, phase = GeoDatasetPhase.Updating, persistence = readPersistence()) }
            }
        }.getOrElse { err ->
            val failureMsg = err.toDatasetFailureMessage("update failed")
            mutex.withLock {
                val persistence = readPersistence()
                writePersistence(persistence.copy(lastError = failureMsg))
                _status.value = buildSnapshot(
                    phaseOverride = if (installer.activeRoot() != null) null else GeoDatasetPhase.Failed,
                    null,
                    null,
                    lastErrorOverride = failureMsg,
                )
            }
            return Result.failure(err)
        }
        // Both install paths unloaded search, so ensureReady reopens it on the new root after the
        // caches and size are cleared.
        mutex.withLock { pendingUpdate = null }
        NogaiMapResources.clearPreparedCaches()
        cachedDatasetBytes = null
        return ensureReady()
    }

    // Downloads and installs the remote dataset, then records the install under the mutex
    // and publishes a fresh snapshot.
    private suspend fun installRemoteDatasetLocked(meta: GeoDatasetMetaDto): GeoDatasetSnapshot {
        // Fails at once when no API was configured.
        val downloader = checkNotNull(remoteInstaller) { "Remote dataset installer is not configured" }
        // The initial progress of 0.02 is shown only when the manifest gives a positive size;
        // otherwise progress is null. The byte total falls back to the last known available bytes.
        emitWorking(
            GeoDatasetPhase.Updating,
            meta.totalBytes.takeIf { it > 0L }?.let { 0.02f },
            "\u0421\u043a\u0430\u0447\u0438\u0432\u0430\u0435\u043c \u043d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u044b\u0435 \u0434\u0430\u043d\u043d\u044b\u0435",
            0L,
            meta.totalBytes.takeIf { it > 0L } ?: _status.value.availableBytes,
        )
        // Takes two callbacks: the first republishes download progress, and the second runs before
        // the new data replaces the old and unloads search.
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
        // A new epoch lets observers of status see that the dataset was replaced even if other
        // snapshot fields look the same.
        datasetEpoch += 1L
        NogaiMapResources.clearPreparedCaches()
        scheduleRetirePrevious(installResult.previousRootToRetire, installResult.version)
        val now = clock()
        // The first install time is kept if already set. The three other timestamps take the same
        // now value, and lastError is cleared. Resetting cachedPlacesCount makes ensureReady count
        // places again.
        return mutex.withLock {
            val persistence = readPersistence().copy(
                installedAtEpochMs = readPersistence().installedAtEpochMs ?: now,
                lastCheckEpochMs = now,
                lastSuccessfulUpdateEpochMs = now,
                lastError = null,
            )
            writePersistence(persistence)
            cachedDatasetBytes = null
            cachedPlacesCount = null
            val snap = buildSnapshot(null, null, null, persistence)
            _status.value = snap
            snap
        }
    }

    private fun scheduleRetirePrevious(previousRoot: String?, newVersion: String) {
        // With no previous root to wait for, old version roots are purged at once (with the true
        // flag) on the background scope.
        if (previousRoot.isNullOrBlank()) {
            retireScope.launch {
                runCatching { installer.purgeObsoleteVersionRoots(newVersion, true) }
            }
            return
        }
        // Example: while search still has the old root open, the loop polls every 250 ms. It ends
        // once search has reopened on the new root and no map lease remains, or when 60 s have
        // passed.
        retireScope.launch {
            // Give the map and the search engine up to a minute to let go of the previous root.
            val deadline = clock() + RETIRE_FALLBACK_MS
            while (clock() < deadline) {
                val searchHeld = searchDbRoot == previousRoot
                val mapHeld = DatasetLeaseTracker.isMapHeld(previousRoot)
                if (!mapHeld && !searchHeld) break
                delay(250)
            }
            // Checked again after the loop because it may have ended by deadline. If the root is
            // still held, it is logged and left in place instead of being removed.
            val mapHeld = DatasetLeaseTracker.isMapHeld(previousRoot)
            val searchHeld = searchDbRoot == previousRoot
            if (mapHeld || searchHeld) {
                MapMemoryProbe.log(
                    "retire_deferred",
                    "root=$previousRoot mapHeld=$mapHeld " +
                        "searchHeld=$searchHeld",
                )
                return@launch
            }
            // Retire and purge errors are ignored; the next install schedules another purge.
            runCatching {
                installer.retireVersionRootIfInactive(previousRoot)
                installer.purgeObsoleteVersionRoots(newVersion, false)
            }
        }
    }

    suspend fun search(query: String, limit: Int = 20): Result<List<GeographicSearchHit>> =
        withContext(Dispatchers.Default) {
            // Search is prepared lazily on first use. A failure from ensureReady, such as a map
            // install error, is returned directly.
            if (!searchEngineReady) {
                ensureReady().getOrElse { return@withContext Result.failure(it) }
            }
            // Checked again because ensureReady also reports success when opening the index
            // failed.
            if (!searchEngineReady) {
                return@withContext Result.failure(
                    IllegalStateException("Geographic search is not ready"),
                )
            }
            val trimmed = query.trim()
            // A blank or whitespace-only query returns an empty list without touching the DB.
            if (trimmed.isEmpty()) return@withContext Result.success(emptyList())
            val engine = placesSearch
            engine.search(
                PlaceSearchRequest(
                    query = trimmed,
                    limit = limit,
                ),
            ).map { hits -> hits.map { it.toGeographicHit() } }
        }

    suspend fun searchPlaces(
        request: PlaceSearchRequest,
    ): Result<List<PlaceSearchResult>> =
        withContext(Dispatchers.Default) {
            // Unlike search, there is no second readiness check and no trimming: the request goes
            // straight to the engine and its Result is returned unchanged.
            if (!searchEngineReady) {
                ensureReady().getOrElse { return@withContext Result.failure(it) }
            }
            placesSearch.search(request)
        }

    /** Корень активной ревизии на диске или null, если его нет. */
    suspend fun activeRootPath(): String? = withContext(Dispatchers.Default) {
        // Read without mutex, so it may race with an install that is swapping roots.
        installer.activeRoot()
    }

    /** Проверяет активную карту, при необходимости переустанавливает её и публикует итоговый снимок. */
    private suspend fun ensureMapReadyLocked(): GeoDatasetSnapshot {
        // While a remote install runs, its staging is not treated as an orphan.
        if (!remoteInstallInFlight) {
            runCatching { installer.discardOrphanStaging() }
        }
        val warm = _status.value
        val activeWarm = installer.activeRoot()
        // Warm fast path: a ready map with an existing root is returned without validating it
        // again.
        if (warm.mapReady && activeWarm != null) {
            return warm
        }

        val persistence = readPersistence()
        // Read again because discarding staging ran in between.
        val active = installer.activeRoot()

        // With no root at all, a non-forced install sets up the first dataset.
        if (active == null) {
            return installMapLocked(
                force = false,
                phase = GeoDatasetPhase.Installing,
                persistence = persistence,
            )
        }

        // Validating is shown only when the map was not already reported ready, so a ready map
        // does not flicker.
        if (!warm.mapReady) {
            _status.value = buildSnapshot(
                GeoDatasetPhase.Validating,
                null,
                null,
                persistence,
            )
        }

        // A map that fails validation is reinstalled with force after its prepared caches are
        // cleared.
        val mapOk = installer.validateActiveMap().isSuccess
        if (!mapOk) {
            emitWorking(GeoDatasetPhase.Installing, 0f, null)
            NogaiMapResources.clearPreparedCaches()
            return installMapLocked(
                force = true,
                phase = GeoDatasetPhase.Installing,
                persistence = persistence,
            )
        }

        // Priming the style cache is best effort; a failure does not stop the map from being
        // reported.
        runCatching { NogaiMapResources.primeStyleCacheFromDisk(active) }

        val snap = buildSnapshot(
            null,
            null,
            null,
            persistence,
        )
        _status.value = snap
        return snap
    }

    private suspend fun installMapLocked(
        force: Boolean,
        phase: GeoDatasetPhase,
        persistence: GeoManagerPersistence,
    ): GeoDatasetSnapshot {
        // Progress callbacks copy the current snapshot and mark map and search not ready for the
        // whole install, whatever they were before.
        emitWorking(phase, progress = 0f, progressLabel = null)
        val installResult =
            installer.ensureInstalled(
                force = force,
                onProgress = { progress, label ->
                    _status.value =
                        _status.value.copy(
                            phase = phase,
                            progress = progress,
                            progressLabel = label,
                            mapReady = false,
                            searchReady = false,
                        )
                },
            ).getOrThrow()
        // The installed files may have changed, so the search connection and both caches are
        // dropped. ensureReady reopens the connection and reloads the caches later.
        placesSearch.unload()
        searchEngineReady = false
        searchDbRoot = null
        cachedDatasetBytes = null
        cachedPlacesCount = null
        // The epoch advances only when the root changed or data was copied from the bundle.
        // Otherwise only the prepared caches are cleared.
        if (installResult.previousRootToRetire != null || installResult.copiedFromBundle) {
            datasetEpoch += 1L
            NogaiMapResources.clearPreparedCaches()
            scheduleRetirePrevious(installResult.previousRootToRetire, installResult.version)
        } else {
            NogaiMapResources.clearPreparedCaches()
        }
        val nowMs = clock()
        // installedAtEpochMs records the first install and is kept; the other timestamps take the
        // current time.
        val next =
            persistence.copy(
                installedAtEpochMs = persistence.installedAtEpochMs ?: nowMs,
                lastSuccessfulUpdateEpochMs = nowMs,
                lastCheckEpochMs = nowMs,
                lastError = null,
            )
        writePersistence(next)
        // Dataset size is recomputed here because the files may have changed.
        val snapshot = buildSnapshot(null, null, null, next, computeDatasetBytes = true)
        _status.value = snapshot
        return snapshot
    }

    // Example: Updating over a ready map keeps mapReady true and searchReady unchanged, while
    // Installing or Validating sets both to false. lastError is always cleared, and a null
    // availableBytes keeps the previous value.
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
                lastError = null,
                downloadedBytes = downloadedBytes,
                availableBytes = availableBytes ?: current.availableBytes,
                datasetEpoch = datasetEpoch,
            )
    }

    // The root only serves the existence check and the error message. The engine finds the same DB
    // itself through resolveDbPath.
    private suspend fun openPlacesSearch(root: String) {
        val places =
            checkNotNull(installer.placesSqlitePath(root)) {
                "places.sqlite missing under $root/search/"
            }
        MapMemoryProbe.log("search_load_start", "path=$places")
        // getOrThrow turns an engine failure into an exception, which the callers catch with
        // runCatching.
        placesSearch.ensureReady().getOrThrow()
        MapMemoryProbe.log("search_load_done", "sqlite_open")
    }

    // Returns at once when the engine is already open on this root; otherwise it sets or clears
    // both search flags together according to the open's outcome.
    private suspend fun ensureSearchLoaded(root: String): Result<Unit> {
        if (searchEngineReady && searchDbRoot == root) return Result.success(Unit)
        val result =
            runCatching { openPlacesSearch(root) }
        if (result.isSuccess) {
            searchEngineReady = true
            searchDbRoot = root
        }
        if (result.exceptionOrNull() != null) {
            searchEngineReady = false
            searchDbRoot = null
        }
        return result
    }

    private suspend fun loadSearchLocked(root: String): Result<Unit> = ensureSearchLoaded(root)

    /**
     * Собирает снимок из сохранённого состояния, активного указателя, свободного места
     * и проверки компонентов. Размер датасета пересчитывается только при [computeDatasetBytes],
     * иначе берётся из кэша.
     */
    private suspend fun buildSnapshot(
        phaseOverride: GeoDatasetPhase?,
        progress: Float?,
        progressLabel: String?,
        persistence: GeoManagerPersistence? = null,
        update: GeoUpdateCheckResult.Available? = null,
        lastErrorOverride: String? = null,
        computeDatasetBytes: Boolean = false,
    ): GeoDatasetSnapshot {
        // Callers pass persistence they just wrote, which saves a second read of MANAGER.json.
        val persisted = persistence ?: readPersistence()
        val pointer = installer.activePointer()
        val root = installer.activeRoot()
        val free = storage.freeSpaceBytes(storage.persistentDir())
        // Without a root, every component is reported NotInstalled.
        val components = if (root == null) {
            GeoComponentId.entries.map { id -> GeoComponentState(id, GeoComponentStatus.NotInstalled) }
        } else {
            installer.probeComponents(root)
        }

        // Карта готова, только если готовы и тайлы, и стили.
        val mapReady = root != null &&
            components.any { it.id == GeoComponentId.MapTiles && it.status == GeoComponentStatus.Ready } &&
            components.any { it.id == GeoComponentId.Styles && it.status == GeoComponentStatus.Ready }
        // searchReady comes from the on-disk probe, not from whether the engine is open.
        val searchComponent = components.firstOrNull { it.id == GeoComponentId.SearchIndex }
        val searchReady = searchComponent?.status == GeoComponentStatus.Ready
        // Only a Missing search component yields a search error; other non-ready statuses give
        // none.
        val searchError = when {
            root == null -> null
            searchReady -> null
            searchComponent?.status == GeoComponentStatus.Missing -> "search index missing"
            else -> null
        }

        // Example: with a root, no error, and tiles ready but styles not, the phase is Corrupted;
        // with both ready but search not, it is Installed. With a persisted error, a ready map
        // gives Installed and a map that is not ready gives Failed.
        val phase = phaseOverride ?: when {
            root == null -> GeoDatasetPhase.NotInstalled
            lastErrorOverride == null && persisted.lastError.isNullOrBlank() -> when {
                !mapReady -> GeoDatasetPhase.Corrupted
                !searchReady -> GeoDatasetPhase.Installed
                mapReady && searchReady -> GeoDatasetPhase.Ready
                else -> GeoDatasetPhase.Installed
            }
            mapReady && searchReady -> GeoDatasetPhase.Ready
            mapReady -> GeoDatasetPhase.Installed
            else -> GeoDatasetPhase.Failed
        }

        // Without a root the size cache is reset. Otherwise the cached size is reused unless
        // recomputation is requested, and a failed recomputation caches null.
        val datasetBytes = when {
            root == null -> {
                cachedDatasetBytes = null
                null
            }
            !computeDatasetBytes -> cachedDatasetBytes
            else -> runCatching { installer.datasetBytes(root) }
                .getOrNull()
                .also { cachedDatasetBytes = it }
        }

        // The arguments are positional. The pointer's dataset version fills both the installed and
        // the active version slots, and the row count falls back to 0 when no count is cached.
        return GeoDatasetSnapshot(
            datasetId.value,
            phase,
            pointer?.datasetVersion,
            pointer?.datasetVersion,
            pointer?.schemaVersion,
            persisted.installedAtEpochMs,
            persisted.lastSuccessfulUpdateEpochMs,
            persisted.lastUpdateAttemptEpochMs,
            persisted.lastCheckEpochMs,
            datasetBytes,
            free,
            progress,
            progressLabel,
            mapReady,
            searchReady,
            components,
            GeoSearchDiagnostics(
                searchReady,
                pointer?.datasetVersion,
                cachedPlacesCount ?: 0,
                searchReady,
                searchError,
            ),
            lastErrorOverride ?: persisted.lastError,
            update != null,
            update?.version,
            update?.bytes,
            null,
            datasetEpoch,
        )
    }

    /** Перечитывает число мест в SQLite core (или сбрасывает кэш, если БД отсутствует/пуста). */
    private suspend fun refreshPlacesCountLocked() {
        val root = installer.activeRoot()
        if (root == null) {
            cachedPlacesCount = null
            return
        }
        // Without a places DB there is nothing to count, so the cache is reset.
        val dbPath = installer.placesSqlitePath(root)
        if (dbPath == null) {
            cachedPlacesCount = null
            return
        }
        // Пустая/некорректная БД (count = 0 или ошибка) сбрасывает счётчик.
        cachedPlacesCount = placesSearch.placesCount().getOrNull()?.takeIf { it > 0 }
    }

    // The value status holds before any disk state is read. The free-space and size fields stay
    // null until the first real snapshot.
    private fun emptySnapshot(): GeoDatasetSnapshot = GeoDatasetSnapshot(
        datasetId = datasetId.value,
        phase = GeoDatasetPhase.NotInstalled,
        installedVersion = null,
        activeVersion = null,
        schemaVersion = null,
        installedAtEpochMs = null,
        lastSuccessfulUpdateEpochMs = null,
        lastUpdateAttemptEpochMs = null,
        lastCheckEpochMs = null,
        datasetBytes = null,
        freeSpaceBytes = null,
        progress = null,
        progressLabel = null,
        mapReady = false,
        false,
        emptyList(),
        search = GeoSearchDiagnostics(
            installed = false,
            version = null,
            rowCount = 0,
            ready = false,
        ),
        null,
        availableVersion = null,
        availableBytes = 0L,
    )

    // The state is stored per dataset, under persistentDir/<dataset id>/MANAGER.json.
    private suspend fun managerPath(): String = "${storage.persistentDir()}/${datasetId.value}/MANAGER.json"

    private suspend fun readPersistence(): GeoManagerPersistence {
        val path = managerPath()
        // A missing or undecodable file yields a default record, so a corrupt file resets the
        // timestamps and lastError instead of throwing.
        if (!storage.exists(path)) return GeoManagerPersistence()
        return runCatching {
            json.decodeFromString(GeoManagerPersistence.serializer(), storage.readBytes(path).decodeToString())
        }.getOrDefault(GeoManagerPersistence())
    }

    private suspend fun writePersistence(value: GeoManagerPersistence) {
        // The directory is created before the first write, and the whole record is rewritten each
        // time.
        storage.mkdir("${storage.persistentDir()}/${datasetId.value}")
        val bytes = json.encodeToString(GeoManagerPersistence.serializer(), value).encodeToByteArray()
        storage.writeBytes(managerPath(), bytes)
    }
}
