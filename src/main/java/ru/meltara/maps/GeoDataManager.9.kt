package ru.meltara.maps

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.meltara.domain.model.PlaceSearchRequest
import ru.meltara.domain.model.PlaceSearchResult

class GeoDataManager(
    private val clock: () -> Long,
    private val installer: GeographicDatasetInstaller,
    private val placesSearch: PlacesSqliteSearchEngine,
    private val retireScope: CoroutineScope,
) {
    companion object

    @Volatile
    private var searchDbRoot: String? = null

    @Volatile
    private var searchEngineReady: Boolean = false

    private fun scheduleRetirePrevious(previousRoot: String?, newVersion: String) {
        // With no previous root there is nothing to wait for, so only obsolete roots are purged.
        if (previousRoot.isNullOrBlank()) {
            retireScope.launch {
                runCatching { installer.purgeObsoleteVersionRoots(newVersion, true) }
            }
            return
        }
        retireScope.launch {
            // Give the map and the search engine up to a minute to let go of the previous root.
            val deadline = clock() + 60_000L
            while (clock() < deadline) {
                val searchHeld = searchDbRoot == previousRoot
                val mapHeld = DatasetLeaseTracker.isMapHeld(previousRoot)
                if (!mapHeld && !searchHeld) break
                delay(250)
            }
            // Read again after the loop, because the loop also ends at the deadline while a root
            // is still held.
            val mapHeld = DatasetLeaseTracker.isMapHeld(previousRoot)
            val searchHeld = searchDbRoot == previousRoot
            // A root still in use stays on disk, and only a log entry records it.
            if (mapHeld || searchHeld) {
                MapMemoryProbe.log(
                    "retire_deferred",
                    "root=$previousRoot mapHeld=$mapHeld " +
                        "searchHeld=$searchHeld",
                )
                return@launch
            }
            // Failures are swallowed so a failed retire never crashes retireScope.
            runCatching {
                installer.retireVersionRootIfInactive(previousRoot)
                installer.purgeObsoleteVersionRoots(newVersion, false)
            }
        }
    }

    suspend fun search(query: String, limit: Int = 20): Result<List<GeographicSearchHit>> =
        withContext(Dispatchers.Default) {
            if (!searchEngineReady) {
                ensureReady().getOrElse { return@withContext Result.failure(it) }
            }
            // Checked again because a successful ensureReady alone does not let the search run.
            if (!searchEngineReady) {
                return@withContext Result.failure(
                    IllegalStateException("Geographic search is not ready"),
                )
            }
            val trimmed = query.trim()
            // A blank query returns no hits without calling the engine, but only once readiness is
            // settled.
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
            if (!searchEngineReady) {
                ensureReady().getOrElse { return@withContext Result.failure(it) }
            }
            // Unlike search, the request is passed on untrimmed and without the second readiness
            // check.
            placesSearch.search(request)
        }
}
