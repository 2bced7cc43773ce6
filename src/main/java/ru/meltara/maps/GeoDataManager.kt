package ru.meltara.maps

import kotlin.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json
import ru.meltara.api.geo_dataset.GeoDatasetApi
import ru.meltara.domain.repository.PlaceSearchRepository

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
        private const val RETIRE_FALLBACK_MS = 60_000L

        /**
         * Extra JSON fields are ignored instead of failing decoding.
         */
        private val json = Json {
            ignoreUnknownKeys = true
        }
    }

    private val installer = GeographicDatasetInstaller(
        storage = storage,
        assets = assets,
        datasetId = datasetId,
        bundlePrefix = bundlePrefix,
    )

    // Remote installation exists only when an API is supplied; otherwise this is null.
    private val remoteInstaller = geoDatasetApi?.let { api ->
        RemoteDatasetInstaller(
            storage = storage,
            api = api,
            installer = installer,
        )
    }

    private val mutex = Mutex()
    @Volatile
    private var cachedDatasetBytes: Long? = null

    @Volatile
    private var cachedPlacesCount: Int? = null

    @Volatile
    private var searchDbRoot: String? = null

    @Volatile
    private var searchEngineReady: Boolean = false

    @Volatile
    private var pendingUpdate: GeoUpdateCheckResult.Available? = null

    @Volatile
    private var remoteInstallInFlight: Boolean = false

    @Volatile
    private var datasetEpoch: Long = 0L

    private val applyMutex = Mutex()
    // With SupervisorJob, one failed child does not cancel the others in this scope.
    private val retireScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val _status = MutableStateFlow(emptySnapshot())

    /** Latest dataset status snapshot. */
    val status: StateFlow<GeoDatasetSnapshot> = _status.asStateFlow()

    // The path is read from the installer's current active root each time the engine asks for it;
    // with no active root the engine gets null.
    private val placesSearch = PlacesSqliteSearchEngine(
        databasePathProvider = {
            val root = installer.activeRoot() ?: return@PlacesSqliteSearchEngine null
            installer.placesSqlitePath(root)
        },
    )

    fun placeSearchRepository(): PlaceSearchRepository = placesSearch

    /**
     * Prepares the search DB when missing, purges obsolete search artifacts of the
     * active root and republishes the status snapshot.
     */
    suspend fun refreshStatus() {
        // File and database work runs on the default dispatcher rather than the caller's thread.
        withContext(Dispatchers.Default) {
            mutex.withLock {
                // Preparation failures are swallowed so the count and status snapshot below are
                // still republished even when bootstrap or purge throws.
                runCatching {
                    installer.bootstrapPlacesSqliteIfMissing()
                    val root = installer.activeRoot()
                    if (root != null) {
                        installer.purgeObsoleteSearchArtifacts(root)
                    }
                }
                // The Locked suffix expects mutex to be held, as it is here.
                refreshPlacesCountLocked()
                _status.value = buildSnapshot(
                    statusMessage = null,
                    progressOverride = null,
                    isDownloading = null,
                    resetInteractive = true,
                )
            }
        }
    }
}
