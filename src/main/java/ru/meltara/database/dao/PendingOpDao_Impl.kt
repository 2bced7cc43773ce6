/*
 * Implements PendingOpDao on a RoomDatabase for the pending_ops table, whose rows are grouped by a
 * scope string. Writes go through performSuspending on a writable connection inside a transaction,
 * reads on a read-only connection, and replaceAll wraps the interface's own default body in one
 * transaction. Single rows are written by one shared insert adapter that replaces any clashing
 * row. list returns a scope's rows oldest first, while delete and deleteAll remove rows of the
 * given scope only. Each query method prepares its own statement and closes it in a finally block,
 * so no statement is kept between calls.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import ru.meltara.database.entity.PendingOpEntity

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnusedPrivateMember", "UnusedVariable"])
public class PendingOpDao_Impl(
  __db: RoomDatabase,
) : PendingOpDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every upsert; its INSERT OR REPLACE means a row clashing on a
   * primary or unique key is removed and the new row is written in its place.
   */
  private val __insertAdapterOfPendingOpEntity: EntityInsertAdapter<PendingOpEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfPendingOpEntity = object : EntityInsertAdapter<PendingOpEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `pending_ops` (`scope`,`entity_id`,`action`,`server_id`,`payload_json`,`updated_at_epoch_ms`) VALUES (?,?,?,?,?,?)"

      // Bind indexes follow the column list above; server_id and payload_json may be null and are
      // then bound as SQL NULL rather than as text.
      protected override fun bind(statement: SQLiteStatement, entity: PendingOpEntity) {
        statement.bindText(1, entity.scope)
        statement.bindText(2, entity.entityId)
        statement.bindText(3, entity.action)
        val _tmpServerId: String? = entity.serverId
        if (_tmpServerId == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpServerId)
        }
        val _tmpPayloadJson: String? = entity.payloadJson
        if (_tmpPayloadJson == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpPayloadJson)
        }
        statement.bindLong(6, entity.updatedAtEpochMs)
      }
    }
  }

  /**
   * The flags ask for a writable connection and a transaction around the single insert.
   */
  public override suspend fun upsert(entity: PendingOpEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPendingOpEntity.insert(_connection, entity)
  }

  /**
   * Whatever the interface default does for this scope runs in one transaction, so its steps
   * either all commit or all roll back together.
   */
  public override suspend fun replaceAll(scope: String, entities: List<PendingOpEntity>): Unit = performInTransactionSuspending(__db) {
    super.replaceAll(scope, entities)
  }

  public override suspend fun list(scope: String): List<PendingOpEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM pending_ops
        |        WHERE scope = ?
        |        ORDER BY updated_at_epoch_ms ASC
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, scope)
        // Columns are looked up by name, so the order SELECT * returns them in does not matter,
        // and a missing column throws.
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfEntityId: Int = getColumnIndexOrThrow(_stmt, "entity_id")
        val _columnIndexOfAction: Int = getColumnIndexOrThrow(_stmt, "action")
        val _columnIndexOfServerId: Int = getColumnIndexOrThrow(_stmt, "server_id")
        val _columnIndexOfPayloadJson: Int = getColumnIndexOrThrow(_stmt, "payload_json")
        val _columnIndexOfUpdatedAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "updated_at_epoch_ms")
        val _result: MutableList<PendingOpEntity> = mutableListOf()
        // Each row becomes one entity; rows come oldest first by updated_at_epoch_ms, and a scope
        // with no rows gives an empty list.
        while (_stmt.step()) {
          val _item: PendingOpEntity
          val _tmpScope: String
          _tmpScope = _stmt.getText(_columnIndexOfScope)
          val _tmpEntityId: String
          _tmpEntityId = _stmt.getText(_columnIndexOfEntityId)
          val _tmpAction: String
          _tmpAction = _stmt.getText(_columnIndexOfAction)
          val _tmpServerId: String?
          if (_stmt.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _stmt.getText(_columnIndexOfServerId)
          }
          val _tmpPayloadJson: String?
          if (_stmt.isNull(_columnIndexOfPayloadJson)) {
            _tmpPayloadJson = null
          } else {
            _tmpPayloadJson = _stmt.getText(_columnIndexOfPayloadJson)
          }
          val _tmpUpdatedAtEpochMs: Long
          _tmpUpdatedAtEpochMs = _stmt.getLong(_columnIndexOfUpdatedAtEpochMs)
          _item = PendingOpEntity(_tmpScope,_tmpEntityId,_tmpAction,_tmpServerId,_tmpPayloadJson,_tmpUpdatedAtEpochMs)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(scope: String, entityIds: List<String>): Unit {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM pending_ops WHERE scope = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND entity_id IN (")
    val _inputSize: Int = entityIds.size
    // For three ids the SQL becomes DELETE FROM pending_ops WHERE scope = ? AND entity_id IN
    // (?,?,?), with scope at index 1 and the ids at 2 to 4.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, scope)
        // Ids start right after the scope parameter, each taking the next index in list order.
        _argIndex = 2
        for (_item: String in entityIds) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(scope: String): Unit {
    // Removes every row of the scope in one statement; rows of other scopes are untouched.
    val _sql: String = "DELETE FROM pending_ops WHERE scope = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, scope)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps straight to String or Long, so no type converter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
