/*
 * Implements WorkerShiftDao on a RoomDatabase for the worker_shift table, mapping each row's id,
 * worker_id and status text to a WorkerShiftEntity. upsert writes through one insert adapter built
 * in init, get and delete run once on a connection from performSuspending, and observe wraps the
 * same lookup as get in a Flow. get and observe read at most one row and give null when the id has
 * no row.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import ru.meltara.database.entity.WorkerShiftEntity

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "UnusedPrivateMember", "UnusedVariable"])
public class WorkerShiftDao_Impl(
  __db: RoomDatabase,
) : WorkerShiftDao {
  private val __db: RoomDatabase

  /**
   * INSERT OR REPLACE makes upsert overwrite any row clashing on a primary or unique key, so
   * saving the same id again replaces its worker_id and status.
   */
  private val __insertAdapterOfWorkerShiftEntity: EntityInsertAdapter<WorkerShiftEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfWorkerShiftEntity = object : EntityInsertAdapter<WorkerShiftEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `worker_shift` (`id`,`worker_id`,`status`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: WorkerShiftEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.workerId)
        statement.bindText(3, entity.status)
      }
    }
  }

  public override suspend fun upsert(entity: WorkerShiftEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfWorkerShiftEntity.insert(_connection, entity)
  }

  public override suspend fun get(id: String): WorkerShiftEntity? {
    val _sql: String = "SELECT * FROM worker_shift WHERE id = ? LIMIT 1"
    // Read-only connection with no transaction; the statement is closed in finally even if a
    // column lookup or read throws.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWorkerId: Int = getColumnIndexOrThrow(_stmt, "worker_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _result: WorkerShiftEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWorkerId: String
          _tmpWorkerId = _stmt.getText(_columnIndexOfWorkerId)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          _result = WorkerShiftEntity(_tmpId,_tmpWorkerId,_tmpStatus)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observe(id: String): Flow<WorkerShiftEntity?> {
    val _sql: String = "SELECT * FROM worker_shift WHERE id = ? LIMIT 1"
    // The query reruns and emits again whenever Room sees the worker_shift table change, so
    // collectors get the current row or null after each write or delete.
    return createFlow(__db, false, arrayOf("worker_shift")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfWorkerId: Int = getColumnIndexOrThrow(_stmt, "worker_id")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _result: WorkerShiftEntity?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpWorkerId: String
          _tmpWorkerId = _stmt.getText(_columnIndexOfWorkerId)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          _result = WorkerShiftEntity(_tmpId,_tmpWorkerId,_tmpStatus)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun delete(id: String): Unit {
    val _sql: String = "DELETE FROM worker_shift WHERE id = ?"
    // Deleting an id with no row changes nothing and throws no error.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      var _argIndex: Int = 1
      try {
        _stmt.bindText(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column is plain text, needing no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
