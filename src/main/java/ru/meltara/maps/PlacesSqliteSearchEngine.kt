/*
 * Answers place lookups against a read-only SQLite file: text search, nearest place, nearest
 * street, settlement list and place count. One cached connection and the path it was opened from
 * are shared fields guarded by a mutex. Query methods switch to Dispatchers.Default, take the
 * lock, and call openLocked, which opens or reopens the file and checks its schema. Text search
 * classifies the query, lets fetchCandidates pick a SQL strategy by query kind, retries without
 * the settlement filter when nothing comes back, and then scores and orders rows in rank.
 * Proximity lookups scan every row with coordinates using a flat-plane distance approximation.
 */
package ru.meltara.maps

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import ru.meltara.domain.model.PlaceSearchRequest
import ru.meltara.domain.model.PlaceSearchResult
import ru.meltara.domain.repository.PlaceSearchRepository
import ru.meltara.domain.search.ClassifiedSearchQuery
import ru.meltara.domain.search.PlaceSearchNorm
import ru.meltara.domain.search.SearchQueryClassifier
import ru.meltara.domain.search.SearchQueryKind

/**
 * Search over a `places.sqlite` database opened read-only.
 */
class PlacesSqliteSearchEngine(
    private val resolveDbPath: suspend () -> String?,
) : PlaceSearchRepository {

    /**
     * Serialises every read and write of connection and openPath; the non-suspending helpers that
     * take a connection expect the caller to hold it.
     */
    internal val mutex = Mutex()
    /**
     * Cached open connection, or null before the first open, after unload, or after a failed open.
     */
    private var connection: SQLiteConnection? = null
    /**
     * Path the cached connection was opened from; openLocked compares it with the freshly resolved
     * path to decide whether to reopen.
     */
    private var openPath: String? = null

    /**
     * Reports readiness without opening anything: true if a connection is already cached,
     * otherwise only when the resolved file exists and has a positive length. A missing length
     * counts as zero, so it gives false.
     */
    override suspend fun isReady(): Boolean = withContext(Dispatchers.Default) {
        mutex.withLock {
            if (connection != null) return@withLock true
            val path = resolveDbPath() ?: return@withLock false
            if (!MapFileSystem.exists(path)) return@withLock false
            (MapFileSystem.length(path) ?: 0L) > 0L
        }
    }

    /**
     * Opens and validates the database under the lock; any error from path resolution, schema
     * validation or the driver comes back as a failed Result instead of being thrown.
     */
    override suspend fun ensureReady(): Result<Unit> = withContext(Dispatchers.Default) {
        runCatching {
            mutex.withLock { openLocked() }
            Unit
        }
    }

    /**
     * Closes and forgets the cached connection, so the next query reopens the file through
     * openLocked; calling it when nothing is open only clears the fields and logs.
     */
    override suspend fun unload() = withContext(Dispatchers.Default) {
        mutex.withLock {
            connection?.close()
            connection = null
            openPath = null
            MapMemoryProbe.log("places_sqlite_unload")
        }
    }

    /**
     * Blank queries return an empty list before the lock is taken, so an empty query never forces
     * the database open.
     */
    override suspend fun search(request: PlaceSearchRequest): Result<List<PlaceSearchResult>> =
        withContext(Dispatchers.Default) {
            runCatching {
                val classified = SearchQueryClassifier.classify(request.query)
                if (classified.kind == SearchQueryKind.EMPTY) return@runCatching emptyList()
                mutex.withLock {
                    val conn = openLocked()
                    // The request's settlement wins; the classifier's settlement is used only when
                    // the request gives none or a blank one.
                    val settlement = request.settlement.orEmpty().ifBlank { classified.settlement.orEmpty() }
                    var rows = fetchCandidates(
                        conn = conn,
                        classified = classified,
                        settlementFilter = settlement,
                        limit = request.limit,
                    )
                    // A settlement filter that matches nothing is dropped and the same query is
                    // run once more over all settlements, so a wrong settlement still yields
                    // results.
                    if (rows.isEmpty() && settlement.isNotBlank()) {
                        rows = fetchCandidates(
                            conn = conn,
                            classified = classified,
                            settlementFilter = "",
                            limit = request.limit,
                        )
                    }
                    // Candidates are fetched with the same limit as the final list, so rank only
                    // filters and reorders what the SQL already capped.
                    rank(rows, classified, request.limit)
                }
            }
        }

    /**
     * Returns the closest place of any type, or null when the table has no rows with coordinates
     * or when the closest one lies beyond radiusMeters.
     */
    override suspend fun findNearest(
        latitude: Double,
        longitude: Double,
        radiusMeters: Double,
    ): Result<PlaceSearchResult?> = withContext(Dispatchers.Default) {
        runCatching {
            mutex.withLock {
                val conn = openLocked()
                // Loads every row that has both coordinates into memory; the distance comparison
                // happens in Kotlin, not in SQL.
                val stmt = conn.prepare(
                    "SELECT place_id, type, settlement, street, house, name, canonical_address, " +
                        "latitude, longitude, provenance, category, " +
                        "settlement_norm, street_norm, house_norm, name_norm, search_text FROM places " +
                        "WHERE latitude IS NOT NULL AND longitude IS NOT NULL",
                )
                val rows = try {
                    readRows(stmt)
                } finally {
                    stmt.close()
                }
                // Rows without coordinates would sort last via Double.MAX_VALUE, though the WHERE
                // clause already excludes them.
                val nearest = rows.minByOrNull { row ->
                    val lat = row.latitude ?: return@minByOrNull Double.MAX_VALUE
                    val lon = row.longitude ?: return@minByOrNull Double.MAX_VALUE
                    approximateDistanceMeters(latitude, longitude, lat, lon)
                } ?: return@withLock null
                // The distance is recomputed for the chosen row; the SQL filter guarantees its
                // coordinates are non-null, which the assertions below rely on.
                val distance = approximateDistanceMeters(
                    latitude,
                    longitude,
                    nearest.latitude!!,
                    nearest.longitude!!,
                )
                // Score is irrelevant for proximity results, so zero is passed; the result is
                // discarded when the closest row is beyond the radius.
                nearest.toResult(
                    score = 0,
                    distanceMeters = distance,
                ).takeIf { distance <= radiusMeters }
            }
        }
    }

    /**
     * Like findNearest, but only address rows with a non-empty street are considered, and the
     * returned row is the nearest house on the closest street.
     */
    override suspend fun findNearestStreet(
        latitude: Double,
        longitude: Double,
        radiusMeters: Double,
    ): Result<PlaceSearchResult?> = withContext(Dispatchers.Default) {
        runCatching {
            mutex.withLock {
                val conn = openLocked()
                // Nearest address row per normalized street name.
                val stmt = conn.prepare(
                    "SELECT place_id, type, settlement, street, house, name, canonical_address, " +
                        "latitude, longitude, provenance, category, " +
                        "settlement_norm, street_norm, house_norm, name_norm, search_text FROM places " +
                        "WHERE type = 'address' AND street != '' AND latitude IS NOT NULL AND longitude IS NOT NULL",
                )
                val rows = try {
                    readRows(stmt)
                } finally {
                    stmt.close()
                }
                // Maps each normalized street name to its closest row and that row's distance; a
                // later row replaces the entry only when strictly closer, so ties keep the first
                // row read.
                val nearestByStreet = HashMap<String, Pair<PlaceRow, Double>>()
                for (row in rows) {
                    val lat = row.latitude ?: continue
                    val lon = row.longitude ?: continue
                    val distance = approximateDistanceMeters(latitude, longitude, lat, lon)
                    val key = row.streetNorm
                    val prev = nearestByStreet[key]
                    if (prev == null || distance < prev.second) {
                        nearestByStreet[key] = row to distance
                    }
                }
                // The overall winner is the street whose closest house is nearest; an empty map
                // means no candidate rows and returns null.
                val (row, distance) = nearestByStreet.values.minByOrNull { it.second }
                    ?: return@withLock null
                row.toResult(
                    score = 0,
                    distanceMeters = distance,
                ).takeIf { distance <= radiusMeters }
            }
        }
    }

    /**
     * Lists distinct non-empty settlement names from settlement and address rows.
     */
    override suspend fun listSettlements(): Result<List<String>> = withContext(Dispatchers.Default) {
        runCatching {
            mutex.withLock {
                val conn = openLocked()
                val stmt = conn.prepare(
                    """
                    SELECT DISTINCT settlement FROM places
                    WHERE settlement != '' AND type IN ('settlement','address')
                    ORDER BY settlement
                    """.trimIndent(),
                )
                try {
                    // The SQL ORDER BY is superseded here: names in SETTLEMENT_PRIORITY come first
                    // in list order, and all others follow alphabetically.
                    buildList {
                        while (stmt.step()) add(stmt.getText(0))
                    }.sortedWith(compareBy<String> { settlementPriority(it) }.thenBy { it })
                } finally {
                    stmt.close()
                }
            }
        }
    }

    /**
     * Counts places without disturbing the cached connection: an open connection is reused,
     * otherwise a temporary one is opened and closed. A missing path, missing file or empty file
     * yields 0, not a failure.
     */
    suspend fun placesCount(): Result<Int> = withContext(Dispatchers.Default) {
        runCatching {
            mutex.withLock {
                val conn = connection
                // Checks both fields, so a connection is reused only when it was recorded with a
                // path.
                if (conn != null && openPath != null) return@withLock readPlacesCountLocked(conn)
                val path = resolveDbPath() ?: return@withLock 0
                if (!MapFileSystem.exists(path)) return@withLock 0
                if ((MapFileSystem.length(path) ?: 0L) <= 0L) return@withLock 0
                // The temporary connection skips validateSchema and is never cached, so a later
                // query still goes through openLocked.
                val temp = BundledSQLiteDriver().open(path)
                try {
                    exec(temp, "PRAGMA query_only=ON")
                    readPlacesCountLocked(temp)
                } finally {
                    temp.close()
                }
            }
        }
    }

    /** Uses meta.places_count when it is a positive number; otherwise falls back to COUNT(*). */
    private fun readPlacesCountLocked(conn: SQLiteConnection): Int {
        // Reads the precomputed count from the meta table first, which avoids a full table count
        // when it is present.
        val meta = conn.prepare("SELECT value FROM meta WHERE key = 'places_count' LIMIT 1")
        try {
            if (meta.step()) {
                // A non-numeric, zero or negative meta value is ignored and the method falls
                // through to counting rows.
                meta.getText(0).toIntOrNull()?.takeIf { it > 0 }?.let { return it }
            }
        } finally {
            meta.close()
        }
        // The fallback counts only the three row types that search returns.
        val count = conn.prepare(
            "SELECT COUNT(*) FROM places WHERE type IN ('address','poi','settlement')",
        )
        try {
            return if (count.step()) count.getLong(0).toInt() else error("COUNT(*) failed")
        } finally {
            count.close()
        }
    }

    /**
     * Must be called with mutex held. The path is resolved on every call; if it differs from
     * openPath, the old connection is closed and the new file opened. A null path or missing file
     * throws before any cached connection is touched.
     */
    internal suspend fun openLocked(): SQLiteConnection {
        val path = resolveDbPath()
            ?: error("places.sqlite is not installed")
        require(MapFileSystem.exists(path)) { "places.sqlite missing at $path" }
        // The fast path returns the cached connection only when it was opened from exactly this
        // path.
        if (connection != null && openPath == path) return connection!!

        // State is cleared before opening, so if the open or validation below throws, the engine
        // is left with no cached connection rather than a stale one.
        connection?.close()
        connection = null
        openPath = null
        MapMemoryProbe.log("places_sqlite_open", "path=$path")
        val conn = BundledSQLiteDriver().open(path)
        try {
            // query_only makes the connection reject writes, so the database file cannot be
            // modified through it.
            exec(conn, "PRAGMA query_only=ON")
            validateSchema(conn)
        } catch (e: Throwable) {
            conn.close()
            throw e
        }
        connection = conn
        openPath = path
        return conn
    }

    /**
     * Requires a meta row schema_version of at least 1 and a table named places; each missing or
     * unsupported part throws with its own message.
     */
    private fun validateSchema(conn: SQLiteConnection) {
        val stmt = conn.prepare("SELECT value FROM meta WHERE key = 'schema_version' LIMIT 1")
        try {
            if (!stmt.step()) error("places.sqlite meta.schema_version missing")
            // A schema_version that is not a number is treated as 0 and therefore fails the check
            // below.
            val version = stmt.getText(0).toIntOrNull() ?: 0
            check(version >= 1) { "unsupported places.sqlite schema_version=$version" }
        } finally {
            stmt.close()
        }
        val table = conn.prepare("SELECT name FROM sqlite_master WHERE type='table' AND name='places' LIMIT 1")
        try {
            if (!table.step()) error("places.sqlite missing table places")
        } finally {
            table.close()
        }
    }

    /**
     * Chooses a SQL strategy by query kind; settlementFilter is the already-resolved filter from
     * search and is blank on the retry pass.
     */
    internal fun fetchCandidates(
        conn: SQLiteConnection,
        classified: ClassifiedSearchQuery,
        settlementFilter: String,
        limit: Int,
    ): List<PlaceRow> {
        val street = classified.street.orEmpty()
        val house = classified.house.orEmpty()
        val settlement = classified.settlement.orEmpty()
        return when (classified.kind) {
            // For street-and-house kinds, a blank filter falls back to the classifier's own
            // settlement, so even the retry pass can stay constrained by it.
            SearchQueryKind.STREET_HOUSE -> queryStreetHouse(conn, street, settlementFilter.ifBlank { settlement }, limit)
            SearchQueryKind.SETTLEMENT_STREET_HOUSE -> queryStreetHouse(conn, street, settlementFilter.ifBlank { settlement }, limit)
            SearchQueryKind.HOUSE -> queryByHouse(conn, house, settlementFilter, limit)
            // Settlement lookups match on the whole normalized query and ignore the settlement
            // filter.
            SearchQueryKind.SETTLEMENT -> querySettlement(conn, classified.normalized, limit)
            SearchQueryKind.NAME, SearchQueryKind.FREE_TEXT, SearchQueryKind.STREET, SearchQueryKind.SETTLEMENT_STREET ->
                queryFtsOrPrefix(conn, classified, settlementFilter, limit)
            SearchQueryKind.EMPTY -> emptyList()
        }
    }

    /**
     * Finds address rows whose normalized street equals the given street or starts with it,
     * optionally narrowed by normalized settlement. The settlement match is exact, prefix or
     * substring, the loosest of the three filters here.
     */
    private fun queryStreetHouse(
        conn: SQLiteConnection,
        street: String,
        settlement: String,
        limit: Int,
    ): List<PlaceRow> {
        if (street.isBlank()) return emptyList()
        // The settlement is normalized here so that it compares against settlement_norm; a
        // settlement that normalizes to blank adds no filter.
        val settlementNorm = PlaceSearchNorm.normalize(settlement)
        val sql = buildString {
            append("SELECT place_id, type, settlement, street, house, name, canonical_address,\n")
            append("       latitude, longitude, provenance, category,\n")
            append("       settlement_norm, street_norm, house_norm, name_norm, search_text\n")
            append("FROM places\n")
            append("WHERE type = 'address'\n")
            append("  AND (\n")
            append("    street_norm = ?1\n")
            append("    OR street_norm LIKE ?1 || '%'\n")
            append("  )")
            // The clause is added only together with the binding of ?2 below; both must stay under
            // the same condition or the parameter numbers shift.
            if (settlementNorm.isNotBlank()) {
                append("AND (\n")
                append("  settlement_norm = ?2\n")
                append("  OR settlement_norm LIKE ?2 || '%'\n")
                append("  OR settlement_norm LIKE '%' || ?2 || '%'\n")
                append(")")
            }
            append(" LIMIT ?")
        }
        val stmt = conn.prepare(sql)
        try {
            stmt.bindText(1, street)
            // A bare ? takes the number after the largest one used so far, so LIMIT is parameter 2
            // without a settlement clause and parameter 3 with one; idx tracks that.
            var idx = 2
            if (settlementNorm.isNotBlank()) {
                stmt.bindText(2, settlementNorm)
                idx = 3
            }
            // The limit is bound as a 64-bit integer parameter rather than spliced into the SQL
            // text.
            stmt.bindLong(idx, limit.toLong())
            return readRows(stmt)
        } finally {
            stmt.close()
        }
    }

    /**
     * Finds address rows by house number alone, optionally restricted to an exact match on the raw
     * settlement column.
     */
    private fun queryByHouse(
        conn: SQLiteConnection,
        house: String,
        settlement: String,
        limit: Int,
    ): List<PlaceRow> {
        // A house that canonicalizes to empty produces no query at all.
        val houseNorm = PlaceSearchNorm.canonicalHouse(house)
        if (houseNorm.isEmpty()) return emptyList()
        val sql = buildString {
            append("SELECT place_id, type, settlement, street, house, name, canonical_address,\n")
            append("       latitude, longitude, provenance, category,\n")
            append("       settlement_norm, street_norm, house_norm, name_norm, search_text\n")
            append("FROM places\n")
            append("WHERE type = 'address'\n")
            append("  AND (\n")
            append("    house_norm = ?1\n")
            // The prefix match must be followed by a non-digit, so with house 12 the row 12a
            // matches while 123 does not.
            append("    OR (house_norm LIKE ?1 || '%' AND substr(house_norm, length(?1)+1, 1) GLOB '[^0-9]')\n")
            append("  )")
            // Unlike queryStreetHouse, this compares the raw settlement column for equality, so
            // the filter value must match stored text exactly.
            if (settlement.isNotBlank()) append(" AND settlement = ?2")
            append(" LIMIT ?")
        }
        val stmt = conn.prepare(sql)
        try {
            stmt.bindText(1, houseNorm)
            var idx = 2
            if (settlement.isNotBlank()) {
                stmt.bindText(2, settlement)
                idx = 3
            }
            stmt.bindLong(idx, limit.toLong())
            return readRows(stmt)
        } finally {
            stmt.close()
        }
    }

    /**
     * Returns settlement rows whose normalized settlement or name begins with the needle; an exact
     * match is also covered by the first term.
     */
    private fun querySettlement(conn: SQLiteConnection, needle: String, limit: Int): List<PlaceRow> {
        val stmt = conn.prepare(
            """
            SELECT place_id, type, settlement, street, house, name, canonical_address,
                   latitude, longitude, provenance, category,
                   settlement_norm, street_norm, house_norm, name_norm, search_text
            FROM places
            WHERE type = 'settlement'
              AND (settlement_norm = ?1 OR settlement_norm LIKE ?1 || '%' OR name_norm LIKE ?1 || '%')
            LIMIT ?2
            """.trimIndent(),
        )
        try {
            stmt.bindText(1, needle)
            stmt.bindLong(2, limit.toLong())
            return readRows(stmt)
        } finally {
            stmt.close()
        }
    }

    /**
     * Tries a full-text prefix match over all tokens first and falls back to a LIKE search on the
     * first token only when FTS returns nothing or fails.
     */
    private fun queryFtsOrPrefix(
        conn: SQLiteConnection,
        classified: ClassifiedSearchQuery,
        settlementFilter: String,
        limit: Int,
    ): List<PlaceRow> {
        val tokens = classified.tokens
        if (tokens.isEmpty()) return emptyList()
        // Each token becomes a quoted FTS prefix term; quotes and '*' are stripped from the token.
        val match = tokens.joinToString(" AND ") { token ->
            val safe = token.replace("\"", "").replace("*", "")
            // For tokens main and 12 the expression becomes "main"* AND "12"*, requiring every
            // token as a word prefix.
            if (safe.isEmpty()) "" else "\"$safe\"*"
        }.trim()
        if (match.isNotEmpty()) {
            // Any FTS error, such as a missing places_fts table or rejected match syntax, is
            // swallowed and treated as no results, so the LIKE fallback still runs.
            val fts = runCatching { queryFts(conn, match, settlementFilter, limit) }.getOrDefault(emptyList())
            if (fts.isNotEmpty()) return fts
        }
        // The fallback uses only the first token; further tokens are left to scoring in rank.
        val firstToken = tokens[0]
        val sql = buildString {
            append("SELECT place_id, type, settlement, street, house, name, canonical_address,\n")
            append("       latitude, longitude, provenance, category,\n")
            append("       settlement_norm, street_norm, house_norm, name_norm, search_text\n")
            append("FROM places\n")
            append("WHERE type IN ('address', 'poi', 'settlement')\n")
            append("  AND (\n")
            append("  street_norm LIKE ?1 || '%'\n")
            append("  OR name_norm LIKE ?1 || '%'\n")
            append("  OR settlement_norm LIKE ?1 || '%'\n")
            append("  OR search_text LIKE ?1 || '%'\n")
            // This term matches the token at the start of any later word in search_text, since it
            // must follow a space.
            append("  OR search_text LIKE '% ' || ?1 || '%'\n")
            append(")")
            if (settlementFilter.isNotBlank()) append(" AND settlement = ?2")
            append(" LIMIT ?")
        }
        val stmt = conn.prepare(sql)
        try {
            stmt.bindText(1, firstToken)
            var idx = 2
            if (settlementFilter.isNotBlank()) {
                stmt.bindText(2, settlementFilter)
                idx = 3
            }
            stmt.bindLong(idx, limit.toLong())
            return readRows(stmt)
        } finally {
            stmt.close()
        }
    }

    /**
     * Joins the full-text index to places on place_id and returns rows in the same column order as
     * the other queries, so readRows can decode them.
     */
    private fun queryFts(
        conn: SQLiteConnection,
        match: String,
        settlementFilter: String,
        limit: Int,
    ): List<PlaceRow> {
        val sql = buildString {
            append("SELECT p.place_id, p.type, p.settlement, p.street, p.house, p.name, p.canonical_address,\n")
            append("       p.latitude, p.longitude, p.provenance, p.category,\n")
            append("       p.settlement_norm, p.street_norm, p.house_norm, p.name_norm, p.search_text\n")
            append("FROM places_fts f\n")
            append("JOIN places p ON p.place_id = f.place_id\n")
            append("WHERE places_fts MATCH ?1\n")
            append("  AND p.type IN ('address', 'poi', 'settlement')")
            if (settlementFilter.isNotBlank()) append(" AND p.settlement = ?2")
            append(" LIMIT ?")
        }
        val stmt = conn.prepare(sql)
        try {
            stmt.bindText(1, match)
            var idx = 2
            if (settlementFilter.isNotBlank()) {
                stmt.bindText(2, settlementFilter)
                idx = 3
            }
            stmt.bindLong(idx, limit.toLong())
            return readRows(stmt)
        } finally {
            stmt.close()
        }
    }

    /**
     * Drops rows that score zero or less, orders the rest by score descending, then distance, id
     * and name, keeps the first row for each placeId, and caps the list at limit.
     */
    internal fun rank(
        rows: List<PlaceRow>,
        classified: ClassifiedSearchQuery,
        limit: Int,
    ): List<PlaceSearchResult> = rows
        .mapNotNull { row ->
            val score = scoreRow(row, classified)
            if (score <= 0) null else row.toResult(score)
        }
        .sortedWith(
            compareByDescending<PlaceSearchResult> { it.score }
                .thenByDescending { it.distanceMeters }
                .thenBy { it.placeId }
                .thenBy { it.name },
        )
        .distinctBy { it.placeId }
        .take(limit)

    /**
     * Adds points for each way a row matches the query and returns 0 to reject rows that
     * contradict a structured part of it. Example: query kind STREET_HOUSE with street main, house
     * 12 and normalized text main 12, against an address row with street_norm main, house_norm 12
     * and coordinates. If searchText is not main 12, the row scores 900 + 400 + 300 + 50 + 20 =
     * 1670, plus 120 if all query tokens match.
     */
    private fun scoreRow(row: PlaceRow, q: ClassifiedSearchQuery): Int {
        var score = 0
        val needle = q.normalized
        if (needle.isNotEmpty()) {
            when {
                // Only the strongest of these three full-text equality tiers is counted, because
                // the when stops at the first true branch.
                row.searchText == needle || row.canonicalNorm() == needle -> score += 1000
                listOf(row.streetNorm, row.houseNorm).filter { it.isNotEmpty() }.joinToString(" ") == needle -> score += 900
                row.streetNorm == needle || row.nameNorm == needle || row.settlementNorm == needle -> score += 800
            }
        }

        val qHouse = q.house
        val qStreet = q.street
        val qSettlement = q.settlement

        // The house is compared against house_norm, falling back to the raw house when the
        // normalized column is blank.
        if (qHouse != null) {
            if (PlaceSearchNorm.houseMatches(qHouse, row.houseNorm.ifBlank { row.house })) {
                score += 400
            } else if (q.kind == SearchQueryKind.STREET_HOUSE ||
                q.kind == SearchQueryKind.SETTLEMENT_STREET_HOUSE ||
                q.kind == SearchQueryKind.HOUSE
            ) {
                // For house-bearing kinds, a wrong house number disqualifies the row regardless of
                // any other points.
                return 0
            }
        }

        if (qStreet != null) {
            val streetTokens = PlaceSearchNorm.fieldTokens(row.streetNorm)
            val streetHit =
                row.streetNorm == qStreet || PlaceSearchNorm.anyTokenMatches(qStreet, streetTokens)
            when {
                // An exact normalized street gives 300; a match on any single token of the street
                // gives 180.
                streetHit -> score += if (row.streetNorm == qStreet) 300 else 180
                // Street mismatches reject rows only for kinds in STRUCTURED_STREET; for name and
                // free-text queries they just add nothing.
                q.kind in STRUCTURED_STREET -> return 0
                else -> Unit
            }
        }

        // A settlement hit needs every token of the query's settlement to match the row's
        // settlement tokens, unless the normalized values are equal.
        if (qSettlement != null) {
            val settlementTokens = PlaceSearchNorm.fieldTokens(row.settlementNorm)
            val settlementHit = row.settlementNorm == qSettlement ||
                PlaceSearchNorm.allNeedlesMatch(
                    PlaceSearchNorm.fieldTokens(qSettlement),
                    settlementTokens,
                )
            when {
                settlementHit -> score += 200
                // Only SETTLEMENT_STREET_HOUSE rejects a settlement mismatch; other kinds merely
                // lose the 200 points.
                q.kind == SearchQueryKind.SETTLEMENT_STREET_HOUSE -> return 0
                else -> Unit
            }
        }

        // The row's house_norm is appended as an extra token so that a house number in the query
        // can count toward matching all tokens.
        val allTokens = PlaceSearchNorm.fieldTokens(row.searchText) +
            if (row.houseNorm.isNotEmpty()) listOf(row.houseNorm) else emptyList()
        if (q.tokens.isNotEmpty() && PlaceSearchNorm.allNeedlesMatch(q.tokens, allTokens)) {
            score += 120
        }

        // For name and free-text queries, a POI whose name tokens or category contain the first
        // token gets 220.
        if (q.kind == SearchQueryKind.NAME || q.kind == SearchQueryKind.FREE_TEXT) {
            val t = q.tokens.firstOrNull().orEmpty()
            if (t.isNotEmpty()) {
                when {
                    row.type == "poi" && (
                        PlaceSearchNorm.anyTokenMatches(t, PlaceSearchNorm.fieldTokens(row.nameNorm)) ||
                            row.category.contains(t, ignoreCase = true)
                        ) -> score += 220
                }
            }
        }

        // Rows with usable coordinates (not null and not both zero) are preferred over otherwise
        // equal rows.
        if (row.hasCoordinates) score += 50

        // A small type bonus breaks ties: addresses when a house was asked for, POIs for name
        // queries, settlements for settlement or name queries.
        score += when (row.type) {
            "address" -> if (q.house != null) 20 else 0
            "poi" -> if (q.kind == SearchQueryKind.NAME) 30 else 0
            "settlement" -> if (q.kind == SearchQueryKind.SETTLEMENT || q.kind == SearchQueryKind.NAME) 40 else 0
            else -> 0
        }

        return score
    }

    /**
     * Decodes rows by column position, so every SELECT in this class must list the sixteen columns
     * in exactly this order.
     */
    private fun readRows(stmt: SQLiteStatement): List<PlaceRow> {
        val out = ArrayList<PlaceRow>(64)
        while (stmt.step()) {
            out.add(
                PlaceRow(
                    placeId = stmt.getText(0),
                    type = stmt.getText(1),
                    settlement = stmt.getText(2),
                    street = stmt.getText(3),
                    house = stmt.getText(4),
                    name = stmt.getText(5),
                    canonicalAddress = stmt.getText(6),
                    latitude = stmt.getDoubleOrNull(7),
                    longitude = stmt.getDoubleOrNull(8),
                    provenance = stmt.getText(9),
                    category = stmt.getText(10),
                    settlementNorm = stmt.getText(11),
                    streetNorm = stmt.getText(12),
                    houseNorm = stmt.getText(13),
                    nameNorm = stmt.getText(14),
                    searchText = stmt.getText(15),
                ),
            )
        }
        return out
    }

    /**
     * Latitude and longitude are nullable in the table; NULL is reported as Kotlin null instead of
     * a numeric value.
     */
    private fun SQLiteStatement.getDoubleOrNull(index: Int): Double? =
        if (isNull(index)) null else getDouble(index)

    private fun exec(conn: SQLiteConnection, sql: String) {
        conn.prepare(sql).use { stmt -> stmt.step() }
    }

    /**
     * One places row as read by readRows; the *Norm fields and searchText are the normalized forms
     * used for scoring, and the plain fields are passed through to results.
     */
    internal data class PlaceRow(
        val placeId: String,
        val type: String,
        val settlement: String,
        val street: String,
        val house: String,
        val name: String,
        val canonicalAddress: String,
        val latitude: Double?,
        val longitude: Double?,
        val provenance: String,
        val category: String,
        val settlementNorm: String,
        val streetNorm: String,
        val houseNorm: String,
        val nameNorm: String,
        val searchText: String,
    ) {
        /**
         * A point at exactly 0,0 counts as having no coordinates.
         */
        val hasCoordinates: Boolean
            get() = latitude != null && longitude != null && (latitude != 0.0 || longitude != 0.0)

        /**
         * Joins the non-empty normalized settlement, street and house with single spaces, for
         * comparison with the whole normalized query in scoreRow.
         */
        fun canonicalNorm(): String = listOf(settlementNorm, streetNorm, houseNorm)
            .filter { it.isNotEmpty() }
            .joinToString(" ")

        fun toResult(
            score: Int,
            distanceMeters: Double? = null,
        ): PlaceSearchResult {
            // When the stored canonical address is blank, one is built from the non-blank parts,
            // e.g. settlement, street and house joined with a comma and a space.
            val canonical = canonicalAddress.ifBlank {
                listOf(settlement, street, house).filter { it.isNotBlank() }.joinToString(", ")
            }
            return PlaceSearchResult(
                placeId = placeId,
                type = type,
                settlement = settlement,
                street = street,
                house = house,
                name = name,
                canonicalAddress = canonical,
                latitude = latitude,
                longitude = longitude,
                provenance = provenance,
                category = category,
                score = score,
                distanceMeters = distanceMeters,
            )
        }
    }

    companion object {
        private const val POI_COLOCATED_METERS = 15.0
        /**
         * Query kinds that name a street, for which scoreRow rejects rows whose street does not
         * match.
         */
        private val STRUCTURED_STREET = setOf(
            SearchQueryKind.STREET_HOUSE, SearchQueryKind.SETTLEMENT_STREET_HOUSE,
            SearchQueryKind.SETTLEMENT_STREET, SearchQueryKind.STREET,
        )
        /**
         * Normalized settlement names listed first by listSettlements, in this order.
         */
        private val SETTLEMENT_PRIORITY = listOf("терекли-мектеб", "нариман")

        /**
         * Flat-plane approximation using 111320 m per degree, with longitude scaled by the cosine
         * of the first latitude. A 0.001 degree step in latitude gives about 111.3 m; at latitude
         * 60 the same step in longitude gives about 55.7 m. Accuracy drops over long distances and
         * near the poles.
         */
        fun approximateDistanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val dLat = (lat2 - lat1) * 111_320.0
            val dLon = (lon2 - lon1) * 111_320.0 * cos(PI / 180.0 * lat1)
            return sqrt(dLat * dLat + dLon * dLon)
        }

        /**
         * Returns a name's position in SETTLEMENT_PRIORITY after normalization, or the list size
         * (2) for every other name, so unlisted settlements tie and fall back to alphabetical
         * order.
         */
        fun settlementPriority(settlement: String): Int {
            val key = PlaceSearchNorm.normalize(settlement)
            val index = SETTLEMENT_PRIORITY.indexOf(key)
            return if (index >= 0) index else SETTLEMENT_PRIORITY.size
        }
    }
}
