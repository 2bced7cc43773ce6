package ru.meltara.maps

import kotlinx.serialization.json.Json
import ru.meltara.api.geo_dataset.GeoDatasetApi

class GeoDataManager(
    private val storage: MapStorage,
    assets: GeographicBundleAssets,
    private val datasetId: String,
    bundlePrefix: String,
    updateSource: GeoDatasetUpdateSource,
    geoDatasetApi: GeoDatasetApi,
    clock: () -> Long = { System.currentTimeMillis() },
) {
    private val installer: GeographicDatasetInstaller = GeographicDatasetInstaller(storage, datasetId)
    private val placesSearch: PlacesSqliteSearchEngine = PlacesSqliteSearchEngine(installer)

    /**
     * Кэшированное число мест в активной БД [installer.placesSqlitePath].
     * Остаётся `null`, если core-DB отсутствует или пуста.
     */
    @Volatile private var cachedPlacesCount: Int? = null

    @Volatile private var pendingUpdate: GeoUpdateCheckResult.Available? = null

    /** Перечитывает число мест в SQLite core (или сбрасывает кэш, если БД отсутствует/пуста). */
    private suspend fun refreshPlacesCountLocked() {
        // With no active root or places DB path, the count is cleared rather than left from an
        // earlier install.
        val root = installer.activeRoot()
        if (root == null) {
            cachedPlacesCount = null
            return
        }
        val dbPath = installer.placesSqlitePath(root)
        if (dbPath == null) {
            cachedPlacesCount = null
            return
        }
        // Пустая/некорректная БД (count = 0 или ошибка) сбрасывает счётчик.
        cachedPlacesCount = placesSearch.placesCount().getOrNull()?.takeIf { it > 0 }
    }

    // Not-installed snapshot: optional fields are null, sizes zero and fits false.
    private fun emptySnapshot(): GeoDatasetSnapshot = GeoDatasetSnapshot(
        datasetId = datasetId,
        phase = GeoDatasetPhase.NotInstalled,
        width = null,
        height = null,
        packageId = null,
        packageVersion = null,
        releaseId = null,
        dataHash = null,
        installedAtEpochMillis = null,
        downloadProgress = null,
        requiredSpace = null,
        totalSpace = null,
        freeSpace = null,
        fits = false,
        false,
        emptyList(),
        diagnostics = GeoSearchDiagnostics(
            provider = false,
            state = null,
            resultCount = 0,
            layerVisible = false,
        ),
        null,
        availableVersion = null,
        packageSize = 0L,
    )

    // For persistentDir "/data" and datasetId "kz", this gives "/data/kz/MANAGER.json".
    private suspend fun managerPath(): String = "${storage.persistentDir()}/$datasetId/MANAGER.json"

    private suspend fun readPersistence(): GeoManagerPersistence {
        val path = managerPath()
        if (!storage.exists(path)) return GeoManagerPersistence()
        // A missing, unreadable or malformed MANAGER.json yields default persistence instead of an
        // error, so a corrupt file resets saved state rather than stopping the manager.
        return runCatching {
            json.decodeFromString(GeoManagerPersistence.serializer(), storage.readBytes(path).decodeToString())
        }.getOrDefault(GeoManagerPersistence())
    }

    private suspend fun writePersistence(value: GeoManagerPersistence) {
        // The per-dataset directory may not exist yet, so it is created first and the first save
        // does not fail.
        storage.mkdir("${storage.persistentDir()}/$datasetId")
        val bytes = json.encodeToString(GeoManagerPersistence.serializer(), value).encodeToByteArray()
        storage.writeBytes(managerPath(), bytes)
    }

    companion object {
        /**
         * ignoreUnknownKeys and isLenient let files with extra fields or loose syntax still
         * decode; encodeDefaults writes every field, so saved files hold explicit values.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = true
        }
    }
}
