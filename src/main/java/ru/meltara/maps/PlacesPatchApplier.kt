/*
 * Applies a line-delimited JSON patch of place records to a SQLite database. applyGzipJsonl turns
 * the compressed bytes into text and passes it to applyJsonl. applyJsonl parses every line into a
 * PatchOp before opening the database, then runs all operations inside one transaction and counts
 * them. Each upsert deletes any existing rows for its place_id from places and places_fts, then
 * inserts the new row into both tables. Any exception rolls back the whole patch, and the
 * connection is closed in every case.
 */
package ru.meltara.maps

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Применяет патч [patch.jsonl] (gzip) к локальному `places.sqlite`.
 */
object PlacesPatchApplier {

    /**
     * ignoreUnknownKeys lets patch lines carry fields that PatchOp and PlaceRow do not declare,
     * and isLenient accepts relaxed JSON syntax.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * Counts only operations that were executed, so skipped or unrecognised operations add
     * nothing.
     */
    data class Stats(val upserts: Int, val deletes: Int)

    /**
     * @param placesSqlitePath путь к действующему `places.sqlite`
     * @param patchGzipBytes   содержимое `patch.jsonl.gz`
     */
    fun applyGzipJsonl(
        placesSqlitePath: String,
        patchGzipBytes: ByteArray,
    ): Stats {
        val text = inflateGzip(patchGzipBytes).decodeToString()
        return applyJsonl(placesSqlitePath, text)
    }

    fun applyJsonl(
        placesSqlitePath: String,
        jsonl: String,
    ): Stats {
        // toList parses the whole patch before the database is opened, so a malformed line throws
        // before any row changes. Blank lines, including a trailing newline, are dropped first.
        val ops = jsonl.lineSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .map { json.decodeFromString(PatchOp.serializer(), it) }
            .toList()
        val conn: SQLiteConnection = BundledSQLiteDriver().open(placesSqlitePath)
        try {
            // A single explicit transaction makes the patch all-or-nothing. Without it, each
            // statement would commit on its own, and a mid-patch failure would leave the patch
            // partly applied.
            exec(conn, "BEGIN")
            var upserts = 0
            var deletes = 0
            for (op in ops) {
                when (op.op) {
                    "delete" -> {
                        // A delete without place_id is skipped and not counted. A delete whose id
                        // matches no row is still counted.
                        val id = op.place_id ?: continue
                        deletePlace(conn, id)
                        deletes += 1
                    }

                    "upsert" -> {
                        // An upsert without a place payload is skipped and not counted.
                        val row = op.place ?: continue
                        upsertPlace(conn, row)
                        upserts += 1
                    }

                    else -> Unit
                }
            }
            exec(conn, "COMMIT")
            return Stats(upserts, deletes)
        } catch (t: Throwable) {
            // The rollback is wrapped so that its own failure cannot replace the original
            // exception rethrown below.
            runCatching { exec(conn, "ROLLBACK") }
            throw t
        } finally {
            conn.close()
        }
    }

    private fun deletePlace(conn: SQLiteConnection, placeId: String) {
        // The place is also removed from the search table so it no longer returns a place that has
        // been deleted.
        conn.prepare("DELETE FROM places_fts WHERE place_id = ?").use { stmt ->
            stmt.bindText(1, placeId)
            stmt.step()
        }
        conn.prepare("DELETE FROM places WHERE place_id = ?").use { stmt ->
            stmt.bindText(1, placeId)
            stmt.step()
        }
    }

    private fun upsertPlace(conn: SQLiteConnection, row: PlaceRow) {
        // Because the upsert replaces the row completely, fields absent from the patch take
        // PlaceRow defaults rather than keeping their stored values.
        deletePlace(conn, row.place_id)
        conn.prepare(
            """
            INSERT INTO places (
              place_id, entity_id, type, settlement, settlement_norm, street, street_norm,
              house, house_norm, name, name_norm, search_text, canonical_address,
              latitude, longitude, provenance, category, aliases_json, gar_id, osm_id,
              address_entity_id
            ) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)
            """.trimIndent(),
        ).use { stmt ->
            var i = 1
            // Binds the next positional parameter, NULL for missing values.
            fun text(v: String?) {
                // Each call binds the current index and advances it, so the call order below must
                // match the column list. For example, latitude is the fourteenth call, so it binds
                // parameter 14.
                if (v == null) stmt.bindNull(i) else stmt.bindText(i, v)
                i++
            }
            fun real(v: Double?) {
                if (v == null) stmt.bindNull(i) else stmt.bindDouble(i, v)
                i++
            }
            text(row.place_id)
            text(row.entity_id)
            text(row.type)
            text(row.settlement)
            text(row.settlement_norm)
            text(row.street)
            text(row.street_norm)
            text(row.house)
            text(row.house_norm)
            text(row.name)
            text(row.name_norm)
            text(row.search_text)
            text(row.canonical_address)
            real(row.latitude)
            real(row.longitude)
            text(row.provenance)
            text(row.category)
            text(row.aliases_json)
            text(row.gar_id)
            text(row.osm_id)
            text(row.address_entity_id)
            stmt.step()
        }
        // The search table gets only the id and the normalised text fields. These default to "" in
        // PlaceRow, so bindText never receives null here.
        conn.prepare(
            """
            INSERT INTO places_fts(
              place_id, settlement_norm, street_norm, house_norm, name_norm, search_text
            ) VALUES (?,?,?,?,?,?)
            """.trimIndent(),
        ).use { stmt ->
            stmt.bindText(1, row.place_id)
            stmt.bindText(2, row.settlement_norm)
            stmt.bindText(3, row.street_norm)
            stmt.bindText(4, row.house_norm)
            stmt.bindText(5, row.name_norm)
            stmt.bindText(6, row.search_text)
            stmt.step()
        }
    }

    /**
     * Steps the statement once, which is enough for BEGIN, COMMIT and ROLLBACK because they return
     * no rows.
     */
    private fun exec(conn: SQLiteConnection, sql: String) {
        conn.prepare(sql).use { it.step() }
    }

    @Serializable
    data class PatchOp(
        val op: String,
        val place_id: String? = null,
        val place: PlaceRow? = null,
    )

    /**
     * Only place_id, entity_id and type are required; other text fields default to "", and
     * coordinates and external ids default to NULL.
     */
    @Serializable
    data class PlaceRow(
        val place_id: String,
        val entity_id: String,
        val type: String,
        val settlement: String = "",
        val settlement_norm: String = "",
        val street: String = "",
        val street_norm: String = "",
        val house: String = "",
        val house_norm: String = "",
        val name: String = "",
        val name_norm: String = "",
        val search_text: String = "",
        val canonical_address: String = "",
        val latitude: Double? = null,
        val longitude: Double? = null,
        val provenance: String = "",
        val category: String = "",
        val aliases_json: String = "[]",
        val gar_id: String? = null,
        val osm_id: String? = null,
        val address_entity_id: String? = null,
    )
}
