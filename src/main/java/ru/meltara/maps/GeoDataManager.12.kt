package ru.meltara.maps

import kotlinx.coroutines.flow.StateFlow

class GeoDataManager internal constructor(
    private val storage: MapStorage,
    private val datasetId: String,
    private val installer: GeographicDatasetInstaller,
    /** Текущий снимок состояния датасета. */
    val status: StateFlow<GeoDatasetSnapshot>,
) {

    companion object

    /** Эпоха датасета, попадает в каждый снимок. */
    @Volatile
    private var datasetEpoch: Long = 0L

    /** Кэш размера активного датасета. */
    @Volatile
    private var cachedDatasetBytes: Long? = null

    /** Кэш числа мест в поисковом индексе. */
    @Volatile
    private var cachedPlacesCount: Int? = null

    /**
     * Собирает снимок из сохранённого состояния, активного указателя, свободного места
     * и проверки компонентов. Размер датасета пересчитывается только при [computeDatasetBytes],
     * иначе берётся из кэша.
     */
    private suspend fun buildSnapshot(
        phaseOverride: GeoDatasetPhase?,
        progress: Float?,
        progressLabel: String?,
        persistence: GeoManagerPersistence?,
        update: GeoUpdateCheckResult.Available?,
        lastErrorOverride: String?,
        computeDatasetBytes: Boolean,
    ): GeoDatasetSnapshot {
        // A persistence passed in by the caller skips rereading the stored state.
        val persisted = persistence ?: readPersistence()
        val pointer = installer.activePointer()
        val root = installer.activeRoot()
        val free = storage.freeSpaceBytes(storage.persistentDir())
        // With no active root nothing is probed, and every component is reported NotInstalled.
        val components = if (root == null) {
            GeoComponentId.entries.map { id -> GeoComponentState(id, GeoComponentStatus.NotInstalled) }
        } else {
            installer.probeComponents(root)
        }

        // Карта готова, только если готовы и тайлы, и стили.
        val mapReady = root != null &&
            components.any { it.id == GeoComponentId.MapTiles && it.status == GeoComponentStatus.Ready } &&
            components.any { it.id == GeoComponentId.Styles && it.status == GeoComponentStatus.Ready }
        val searchComponent = components.firstOrNull { it.id == GeoComponentId.SearchIndex }
        val searchReady = searchComponent?.status == GeoComponentStatus.Ready
        // Only a Missing index produces an error text; other non-ready states leave it null.
        val searchError = when {
            root == null -> null
            searchReady -> null
            searchComponent?.status == GeoComponentStatus.Missing -> "search index missing"
            else -> null
        }

        // An explicit phase always wins. Otherwise, with no error in the override or the persisted
        // state, a map that is not ready means Corrupted; once an error is recorded, the same case
        // reports Failed. Search alone not ready still gives Installed.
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

        // Losing the root clears the cached size, so a later install never shows a stale value. A
        // failed size read yields null and also clears the cache.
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

        // The override error replaces the persisted one, and the places count reads 0 until it has
        // been cached.
        return GeoDatasetSnapshot(
            datasetId,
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
}
