/*
 * Implements ClientJobDao over Room for the client_jobs table. Each method prepares a statement,
 * binds the id where one is needed, steps it and closes it in finally. Reads run read-only outside
 * a transaction and writes run inside one. observeAll streams the same list that listAll returns
 * once, getActive and getById return at most one row, and replaceAll runs the interface's default
 * body inside a single transaction.
 */
package ru.meltara.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass
import ru.meltara.database.entity.ClientJobEntity

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class ClientJobDao_Impl(
  __db: RoomDatabase,
) : ClientJobDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfClientJobEntity: EntityInsertAdapter<ClientJobEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfClientJobEntity = ClientJobInsertAdapter()
  }

  /**
   * Re-runs after any write to client_jobs, so a watch update stored by the repository reaches
   * every list observer.
   */
  public override fun observeAll(): Flow<List<ClientJobEntity>> {
    // Puts the earliest scheduled job first, and created time breaks ties. Two jobs both scheduled
    // at 1000 and created at 20 and 10 come out with the one created at 10 first.
    val _sql: String = "SELECT * FROM client_jobs ORDER BY scheduled_at_epoch_ms ASC, created_at_epoch_ms ASC"
    // Watches only client_jobs, so writes to other tables do not re-run the query.
    return createFlow(__db, false, arrayOf("client_jobs")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        __readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun listAll(): List<ClientJobEntity> {
    val _sql: String = "SELECT * FROM client_jobs ORDER BY scheduled_at_epoch_ms ASC, created_at_epoch_ms ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        __readAll(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Any status other than Completed or Canceled counts as active. With several active jobs the
   * most recently updated one wins, and null means no job is active.
   */
  public override suspend fun getActive(): ClientJobEntity? {
    val _sql: String = "SELECT * FROM client_jobs WHERE status NOT IN ('Completed','Canceled') ORDER BY updated_at_epoch_ms DESC LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        __readAll(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(id: String): ClientJobEntity? {
    // Matches the id exactly; LIMIT 1 with firstOrNull gives that row or null.
    val _sql: String = "SELECT * FROM client_jobs WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        __readAll(_stmt).firstOrNull()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * This is a writing call inside a transaction. What happens when the id already exists is
   * decided by the shared adapter, not here.
   */
  public override suspend fun upsert(entity: ClientJobEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfClientJobEntity.insert(_connection, entity)
  }

  /**
   * The whole list is written in one transaction, so a failure partway writes none of it.
   */
  public override suspend fun upsertAll(entities: List<ClientJobEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfClientJobEntity.insert(_connection, entities)
  }

  public override suspend fun deleteById(id: String): Unit {
    // An unknown id deletes nothing and does not throw.
    val _sql: String = "DELETE FROM client_jobs WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM client_jobs"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The interface's replaceAll runs in one transaction: both steps commit together or not at all.
   */
  public override suspend fun replaceAll(entities: List<ClientJobEntity>): Unit = performInTransactionSuspending(__db) {
    // super@ names the interface's default replaceAll body, which runs on the transaction opened
    // here.
    super@ClientJobDao_Impl.replaceAll(entities)
  }

  // Columns are found by name; the four JSON columns and cancel_reason_code may be NULL.
  private fun __readAll(_stmt: SQLiteStatement): List<ClientJobEntity> {
    // Indexes are resolved once per call, so a missing column throws before any row is read.
    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
    val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
    val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
    val _columnIndexOfPickupJson: Int = getColumnIndexOrThrow(_stmt, "pickup_json")
    val _columnIndexOfDropoffJson: Int = getColumnIndexOrThrow(_stmt, "dropoff_json")
    val _columnIndexOfFareJson: Int = getColumnIndexOrThrow(_stmt, "fare_json")
    val _columnIndexOfWorkerId: Int = getColumnIndexOrThrow(_stmt, "worker_id")
    val _columnIndexOfScheduledAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "scheduled_at_epoch_ms")
    val _columnIndexOfCreatedAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "created_at_epoch_ms")
    val _columnIndexOfUpdatedAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "updated_at_epoch_ms")
    val _columnIndexOfPackageJson: Int = getColumnIndexOrThrow(_stmt, "package_json")
    val _columnIndexOfCancelReason: Int = getColumnIndexOrThrow(_stmt, "cancel_reason")
    val _columnIndexOfCancelReasonCode: Int = getColumnIndexOrThrow(_stmt, "cancel_reason_code")
    val _columnIndexOfCancelActor: Int = getColumnIndexOrThrow(_stmt, "cancel_actor")
    val _columnIndexOfCanceledAtEpochMs: Int = getColumnIndexOrThrow(_stmt, "canceled_at_epoch_ms")
    val _columnIndexOfPickupEtaEpochMs: Int = getColumnIndexOrThrow(_stmt, "pickup_eta_epoch_ms")
    val _columnIndexOfAssignedDriverJson: Int = getColumnIndexOrThrow(_stmt, "assigned_driver_json")
    val _result: MutableList<ClientJobEntity> = mutableListOf()
    // Loops until step returns false; no rows gives an empty list.
    while (_stmt.step()) {
      // Only fare_json, package_json, assigned_driver_json and cancel_reason_code are checked for
      // NULL. pickup_json, dropoff_json, worker_id, cancel_reason and cancel_actor are read as
      // non-null text, and the timestamps are read as plain longs.
      _result.add(
        ClientJobEntity(
          id = _stmt.getText(_columnIndexOfId),
          type = _stmt.getText(_columnIndexOfType),
          status = _stmt.getText(_columnIndexOfStatus),
          pickupJson = _stmt.getText(_columnIndexOfPickupJson),
          dropoffJson = _stmt.getText(_columnIndexOfDropoffJson),
          fareJson = if (_stmt.isNull(_columnIndexOfFareJson)) null else _stmt.getText(_columnIndexOfFareJson),
          workerId = _stmt.getText(_columnIndexOfWorkerId),
          scheduledAtEpochMs = _stmt.getLong(_columnIndexOfScheduledAtEpochMs),
          createdAtEpochMs = _stmt.getLong(_columnIndexOfCreatedAtEpochMs),
          updatedAtEpochMs = _stmt.getLong(_columnIndexOfUpdatedAtEpochMs),
          packageJson = if (_stmt.isNull(_columnIndexOfPackageJson)) null else _stmt.getText(_columnIndexOfPackageJson),
          cancelReason = _stmt.getText(_columnIndexOfCancelReason),
          cancelReasonCode = if (_stmt.isNull(_columnIndexOfCancelReasonCode)) null else _stmt.getText(_columnIndexOfCancelReasonCode),
          cancelActor = _stmt.getText(_columnIndexOfCancelActor),
          canceledAtEpochMs = _stmt.getLong(_columnIndexOfCanceledAtEpochMs),
          pickupEtaEpochMs = _stmt.getLong(_columnIndexOfPickupEtaEpochMs),
          assignedDriverJson = if (_stmt.isNull(_columnIndexOfAssignedDriverJson)) null else _stmt.getText(_columnIndexOfAssignedDriverJson),
        ),
      )
    }
    return _result
  }

  public companion object {
    /**
     * Returns an empty list because every field maps to a text or integer column without a type
     * converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
