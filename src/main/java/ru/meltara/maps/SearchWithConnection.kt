/*
 * Runs one place search and returns it as a Result, with any thrown exception turned into a
 * failure by runCatching. An EMPTY query returns an empty list without touching the database.
 * Otherwise the connection is opened, candidates are fetched and results are ranked, all under the
 * engine's mutex.
 */
package ru.meltara.maps

import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock
import ru.meltara.domain.model.PlaceSearchRequest
import ru.meltara.domain.model.PlaceSearchResult
import ru.meltara.domain.search.SearchQueryClassifier
import ru.meltara.domain.search.SearchQueryKind

internal suspend fun CoroutineScope.searchWithConnection(
    request: PlaceSearchRequest,
    engine: PlacesSqliteSearchEngine,
): Result<List<PlaceSearchResult>> = runCatching {
    val classified = SearchQueryClassifier.classify(request.query)
    if (classified.kind == SearchQueryKind.EMPTY) return@runCatching emptyList<PlaceSearchResult>()
    // Concurrent searches on one engine are serialized, and openLocked is called, and its
    // connection used, only while this lock is held.
    engine.mutex.withLock {
        val conn: SQLiteConnection = engine.openLocked()
        val settlement = request.settlement?.trim().orEmpty()
        // Fetch more candidates than requested so ranking has room to reorder.
        val poolSize = (request.limit * 4).coerceIn(request.limit, 120)
        // With limit 10 the pool is 40; with limit 50 it is 200, capped to 120.
        val candidates = engine.fetchCandidates(conn, classified, settlement, poolSize)
        engine.rank(candidates, classified, request.limit)
    }
}
