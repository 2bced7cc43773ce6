package ru.meltara.maps

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class GeoDataManager(
    private val installer: GeographicDatasetInstaller,
) {

    @Volatile
    private var cachedPlacesCount: Int? = null

    @Volatile
    private var searchDbRoot: String? = null

    @Volatile
    private var searchEngineReady: Boolean = false

    suspend fun ensureReady(): Result<GeoDatasetSnapshot> = withContext(Dispatchers.Default) {
        val current = _status.value
        if (current.mapReady && current.searchReady && searchEngineReady) {
            return@withContext Result.success(current)
        }

        val mapResult = ensureMapReady()
        if (mapResult.isFailure) {
            return@withContext Result.failure(mapResult.exceptionOrNull()!!)
        }
        val map = mapResult.getOrThrow()

        // Another caller may have finished search setup while the map was being prepared, so the
        // fast-path check is repeated.
        val again = _status.value
        if (again.mapReady && again.searchReady && searchEngineReady) {
            return@withContext Result.success(again)
        }

        // With no active root, the map snapshot is returned as success without search.
        val root = installer.activeRoot()
            ?: return@withContext Result.success(map)

        // A bootstrap failure is ignored here; only a failure to open the index is recorded.
        runCatching { installer.bootstrapPlacesSqliteIfMissing() }
        // The index is opened outside the mutex, and the result is applied under it.
        val searchInit = runCatching { openPlacesSearch(root) }

        mutex.withLock {
            // Another caller may already have opened the index for this root.
            if (searchEngineReady && searchDbRoot == root) {
                val snap = buildSnapshot(null, null, null)
                _status.value = snap
                return@withLock Result.success(snap)
            }
            val persistence = readPersistence()
            // A missing or blank exception message falls back to a fixed text.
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
            if (searchInit.isSuccess && cachedPlacesCount == null) {
                refreshPlacesCountLocked()
            }
            // Success clears lastError; persistence is rewritten only when it changes.
            val merged = persistence.copy(lastError = errTail.takeIf { searchInit.isFailure })
            if (persistence.lastError != merged.lastError) {
                writePersistence(merged)
            }
            val updated = buildSnapshot(
                null,
                null,
                null,
                persistence = merged,
                lastError = merged.lastError,
            )
            _status.value = updated
            Result.success(updated)
        }
    }

    private val mutex = Mutex()
    private val _status = MutableStateFlow(initialSnapshot())

    companion object
}
