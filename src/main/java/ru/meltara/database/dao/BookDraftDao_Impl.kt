/*
 * Stores, reads and deletes booking drafts in the book_draft table, one row per id, through Room's
 * connection API. The constructor builds an insert adapter that binds the ten entity fields by
 * position into an INSERT OR REPLACE, and upsert runs it inside a write transaction. get and
 * observe share the same single-row SELECT and map columns back by name, yielding null when no row
 * matches. observe wraps that query in a Flow that Room re-runs when book_draft is invalidated.
 * Every prepared statement is closed in a finally block, so it is released even when binding or
 * mapping throws.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import ru.meltara.database.entity.BookDraftEntity

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
public class BookDraftDao_Impl(
  __db: RoomDatabase,
) : BookDraftDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsert call; it holds only the SQL and binding logic,
   * not a connection.
   */
  private val __insertAdapterOfBookDraftEntity: EntityInsertAdapter<BookDraftEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfBookDraftEntity = object : EntityInsertAdapter<BookDraftEntity>() {
      // With OR REPLACE, a row that violates a uniqueness constraint is deleted and the new row
      // inserted, so saving a draft twice overwrites it instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `book_draft` (`id`,`mode`,`pickup_json`,`dropoff_json`,`scheduled_at_epoch_ms`,`receiver_name`,`receiver_phone`,`package_description`,`package_size`,`package_comment`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Placeholder numbers start at 1 and follow the column list in createQuery, so index 3 is
      // pickup_json and 10 is package_comment; reordering either side without the other writes
      // values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: BookDraftEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.mode)
        // pickupJson and dropoffJson are the only nullable fields here and are bound as SQL NULL
        // when absent; every other field is bound directly.
        val _tmpPickupJson: String? = entity.pickupJson
        if (_tmpPickupJson == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPickupJson)
        }
        val _tmpDropoffJson: String? = entity.dropoffJson
        if (_tmpDropoffJson == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpDropoffJson)
        }
        // The schedule is stored as a 64-bit epoch-millisecond integer, not as text.
        statement.bindLong(5, entity.scheduledAtEpochMs)
        statement.bindText(6, entity.receiverName)
        statement.bindText(7, entity.receiverPhone)
        statement.bindText(8, entity.packageDescription)
        statement.bindText(9, entity.packageSize)
        statement.bindText(10, entity.packageComment)
      }
    }
  }

  /**
   * The flags ask for a writable connection (isReadOnly false) inside a transaction, so the insert
   * commits or rolls back as one unit.
   */
  public override suspend fun upsert(entity: BookDraftEntity): Unit = performSuspending(__db, false, true)
      { _connection ->
    __insertAdapterOfBookDraftEntity.insert(_connection, entity)
  }

  /**
   * Runs on a read-only connection without a transaction; the LIMIT 1 caps the result at one row
   * even if several rows share the id.
   */
  public override suspend fun `get`(id: String): BookDraftEntity? {
    val _sql: String = "SELECT * FROM book_draft WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, id)
        // Columns are found by name rather than by position, so SELECT * still maps correctly if
        // the table's column order changes; a missing column throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfPickupJson: Int = getColumnIndexOrThrow(_stmt, "pickup_json")
        val _columnIndexOfDropoffJson: Int = getColumnIndexOrThrow(_stmt, "dropoff_json")
        val _columnIndexOfScheduledAtEpochMs: Int = getColumnIndexOrThrow(_stmt,
            "scheduled_at_epoch_ms")
        val _columnIndexOfReceiverName: Int = getColumnIndexOrThrow(_stmt, "receiver_name")
        val _columnIndexOfReceiverPhone: Int = getColumnIndexOrThrow(_stmt, "receiver_phone")
        val _columnIndexOfPackageDescription: Int = getColumnIndexOrThrow(_stmt,
            "package_description")
        val _columnIndexOfPackageSize: Int = getColumnIndexOrThrow(_stmt, "package_size")
        val _columnIndexOfPackageComment: Int = getColumnIndexOrThrow(_stmt, "package_comment")
        // Only one step is taken: a true result means a row exists and is mapped, false means no
        // match.
        val _result: BookDraftEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpMode: String
          _tmpMode = _stmt.getText(_columnIndexOfMode)
          // A NULL column maps back to a null property, which mirrors how bind stores an absent
          // pickupJson or dropoffJson.
          val _tmpPickupJson: String?
          if (_stmt.isNull(_columnIndexOfPickupJson)) {
            _tmpPickupJson = null
          } else {
            _tmpPickupJson = _stmt.getText(_columnIndexOfPickupJson)
          }
          val _tmpDropoffJson: String?
          if (_stmt.isNull(_columnIndexOfDropoffJson)) {
            _tmpDropoffJson = null
          } else {
            _tmpDropoffJson = _stmt.getText(_columnIndexOfDropoffJson)
          }
          val _tmpScheduledAtEpochMs: Long
          _tmpScheduledAtEpochMs = _stmt.getLong(_columnIndexOfScheduledAtEpochMs)
          val _tmpReceiverName: String
          _tmpReceiverName = _stmt.getText(_columnIndexOfReceiverName)
          val _tmpReceiverPhone: String
          _tmpReceiverPhone = _stmt.getText(_columnIndexOfReceiverPhone)
          val _tmpPackageDescription: String
          _tmpPackageDescription = _stmt.getText(_columnIndexOfPackageDescription)
          val _tmpPackageSize: String
          _tmpPackageSize = _stmt.getText(_columnIndexOfPackageSize)
          val _tmpPackageComment: String
          _tmpPackageComment = _stmt.getText(_columnIndexOfPackageComment)
          _result = BookDraftEntity(
            id = _tmpId,
            mode = _tmpMode,
            pickupJson = _tmpPickupJson,
            dropoffJson = _tmpDropoffJson,
            scheduledAtEpochMs = _tmpScheduledAtEpochMs,
            receiverName = _tmpReceiverName,
            receiverPhone = _tmpReceiverPhone,
            packageDescription = _tmpPackageDescription,
            packageSize = _tmpPackageSize,
            packageComment = _tmpPackageComment,
          )
        } else {
          // An unknown id returns null instead of throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Repeats get's query and mapping, but through createFlow, which runs the block again after
   * writes to book_draft, so collectors receive the current draft or null after the row is
   * deleted.
   */
  public override fun observe(id: String): Flow<BookDraftEntity?> {
    val _sql: String = "SELECT * FROM book_draft WHERE id = ? LIMIT 1"
    // The false argument runs each query outside a transaction; the table list decides which
    // writes trigger a new emission.
    return createFlow(__db, false, arrayOf("book_draft")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMode: Int = getColumnIndexOrThrow(_stmt, "mode")
        val _columnIndexOfPickupJson: Int = getColumnIndexOrThrow(_stmt, "pickup_json")
        val _columnIndexOfDropoffJson: Int = getColumnIndexOrThrow(_stmt, "dropoff_json")
        val _columnIndexOfScheduledAtEpochMs: Int = getColumnIndexOrThrow(_stmt,
            "scheduled_at_epoch_ms")
        val _columnIndexOfReceiverName: Int = getColumnIndexOrThrow(_stmt, "receiver_name")
        val _columnIndexOfReceiverPhone: Int = getColumnIndexOrThrow(_stmt, "receiver_phone")
        val _columnIndexOfPackageDescription: Int = getColumnIndexOrThrow(_stmt,
            "package_description")
        val _columnIndexOfPackageSize: Int = getColumnIndexOrThrow(_stmt, "package_size")
        val _columnIndexOfPackageComment: Int = getColumnIndexOrThrow(_stmt, "package_comment")
        val _result: BookDraftEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpMode: String
          _tmpMode = _stmt.getText(_columnIndexOfMode)
          val _tmpPickupJson: String?
          if (_stmt.isNull(_columnIndexOfPickupJson)) {
            _tmpPickupJson = null
          } else {
            _tmpPickupJson = _stmt.getText(_columnIndexOfPickupJson)
          }
          val _tmpDropoffJson: String?
          if (_stmt.isNull(_columnIndexOfDropoffJson)) {
            _tmpDropoffJson = null
          } else {
            _tmpDropoffJson = _stmt.getText(_columnIndexOfDropoffJson)
          }
          val _tmpScheduledAtEpochMs: Long
          _tmpScheduledAtEpochMs = _stmt.getLong(_columnIndexOfScheduledAtEpochMs)
          val _tmpReceiverName: String
          _tmpReceiverName = _stmt.getText(_columnIndexOfReceiverName)
          val _tmpReceiverPhone: String
          _tmpReceiverPhone = _stmt.getText(_columnIndexOfReceiverPhone)
          val _tmpPackageDescription: String
          _tmpPackageDescription = _stmt.getText(_columnIndexOfPackageDescription)
          val _tmpPackageSize: String
          _tmpPackageSize = _stmt.getText(_columnIndexOfPackageSize)
          val _tmpPackageComment: String
          _tmpPackageComment = _stmt.getText(_columnIndexOfPackageComment)
          _result = BookDraftEntity(
            id = _tmpId,
            mode = _tmpMode,
            pickupJson = _tmpPickupJson,
            dropoffJson = _tmpDropoffJson,
            scheduledAtEpochMs = _tmpScheduledAtEpochMs,
            receiverName = _tmpReceiverName,
            receiverPhone = _tmpReceiverPhone,
            packageDescription = _tmpPackageDescription,
            packageSize = _tmpPackageSize,
            packageComment = _tmpPackageComment,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs as a write transaction; deleting an id with no row changes nothing and does not throw.
   */
  public override suspend fun delete(id: String) {
    val _sql: String = "DELETE FROM book_draft WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, id)
        // A single step executes the DELETE; it returns no rows, so the result is ignored.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every bound value is a String or a Long, which SQLite binds
     * directly without a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
